/*
 * Connects a two-player reversi game on Android to Google Play Games real-time multiplayer, ads,
 * store links and saved win/loss records. Requests arrive as MSG_ codes on mHandler, which runs
 * them on the UI thread. Some cases put a one-byte P_ opcode and payload into mSendMsg and call
 * broadcastMessage to send it reliably to each other joined participant. Peer packets of exactly
 * MESSAGE_LEN bytes land in mRecvMsg and are passed on as J_ opcodes in mJniMsg to
 * doneGooPlayMessage. Colour choice is settled in workThread, which polls mbSendConfirm,
 * mbRecvConfirm and mThreadType until mbThreadEnd is set.
 */
package com.evvolia.reversiKingEng;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.utils.XmApi;
import com.evvolia.admob.EvvoliaAdMob;
import com.evvolia.door.callShop;
import com.evvolia.util.CrossManager;
import com.evvolia.util.MoreManager;

import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Registers itself as the room, status, message, invitation and connection listener, so all those
 * callbacks read and write the same room fields and message buffers.
 */
public class ReversiMaster extends BaseGameActivity implements RealTimeMessageReceivedListener, RoomStatusUpdateListener, RoomUpdateListener, OnInvitationReceivedListener, GoogleApiClient.ConnectionCallbacks
{
    /**
     * Set in onCreate and used by every static helper and by the handler. The helpers wrapped in
     * try blocks swallow a null mAct; showAd and the other ad helpers do not.
     */
    public static ReversiMaster mAct = null;
    
	public static final String GAMEID ="1104";
	public static final String LEADERBOARD_ID ="YOUR_LEADERBOARD_ID";
    
    public static final boolean ANALYTICS = true;
	private static final boolean DEBUG_ON = false;
	static final int RC_UNUSED = 5001;
	static final int RC_WAITING_ROOM = 10002;

	/**
	 * Score is wins times WinPoint plus losses times LosePoint, floored at zero; onCreate and
	 * MSG_GAMERESULT compute the same as mWin*WinPoint - mLose. Example: 4 wins and 2 losses give
	 * 12 - 2 = 10.
	 */
	public static final int LosePoint = -1;
	public static final int WinPoint = 3;
	
	public static final int NATIONKIND_ENG = 0;
	public static final int NATIONKIND_KR = 1;
	/**
	 * Chosen in onCreate from the network country and used by chargeResult to pick the toast
	 * language; MSG_TEST overwrites it from mSendJniMsg[1].
	 */
	public static int m_nNationKind = NATIONKIND_ENG;

	//------------------------------------------------------------------------------------------------------------------
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    
    private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Creates each tracker on first request and caches it in mTrackers. APP_TRACKER uses the
     * property id, GLOBAL_TRACKER the global_tracker XML and any other name the ecommerce XML.
     * Because the method is synchronized, two threads asking for the same name at once cannot both
     * create a tracker.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) 
		{
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER)
                t = analytics.newTracker(PROPERTY_ID);
            else if (trackerId == TrackerName.GLOBAL_TRACKER)
                t = analytics.newTracker(R.xml.global_tracker);
            else
                t = analytics.newTracker(R.xml.ecommerce_tracker);
			
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }
	//------------------------------------------------------------------------------------------------------------------    
    
    public String mstrPid = null;

    private static final int GOOGLE_MARKET = 4;
	/**
	 * Selects the store branch in MSG_GAMECALL and MSG_MOREGAMES. With GOOGLE_MARKET they open the
	 * Google Play product for mstrPid; SAMSUNG_STORE has no branch there.
	 */
	public static int m_nMarketKind = GOOGLE_MARKET;
    private static final int T_STORE = 1;
    private static final int OLLEH_MARKET = 2;
    private static final int OZ_STORE = 3;
	private static final int NAVER_STORE = 5;
	private static final int SAMSUNG_STORE = 6;
	
    public CrossManager crossManager;
    public MoreManager moreManager;

    public String mStrPid;
    /**
     * Written by cb_msgToast and read only when MSG_TOAST runs. If a second call lands before the
     * handler runs, both toasts show the later text.
     */
    public String mStrToast;
	public static final int Big_Edian = 0x01;
	public static final int Little_Edian = 0x02;
	/**
	 * True means no multiplayer session is running. workThread loops only while it is false, and
	 * onStop broadcasts an exit only then. MSG_ORDER clears it; leaving, disconnects, a departed
	 * peer, backing out of the waiting room, onDestroy and errors in workThread set it.
	 */
	public static volatile boolean mbThreadEnd  = true;

    public static final int eTag_Lose  = 0;    
    public static final int eTag_Win   = 1; 
	public int mTotalPoint = 0;
	public int mSpendPoint = 0;

	/**
	 * Handler codes matched only in mHandler's switch, so each value must stay unique; codes with
	 * no case there fall to default and do nothing.
	 */
	public static final int MSG_SHOWMIDAD        = 80;

	public static final int MSG_HIDEMIDAD        = 81;
	public static final int MSG_FACEBOOK_LINK        = 92;
	public static final int MSG_YOUTUBE_LINK        = 91;
	public static final int MSG_SHARED        = 90;
	public static final int MSG_GMOBIRIXLINK        = 94;
	public static final int MSG_MULTIGAMEEXIT        = 58;
	public static final int MSG_GAMERESULTEXIT        = 57;
	public static final int MSG_GAMERESTART        = 56;
	public static final int MSG_GOOLOGOUT        = 55;
	public static final int MSG_KAKAOLINK        = 54;
	public static final int MSG_ORDER        = 53;
	public static final int MSG_TIMEOVERLOSE        = 52;
	public static final int MSG_MULTI        = 51;
	public static final int MSG_GOOLOGIN        = 112;
	public static final int MSG_PIECEMOVE        = 113;
	public static final int MSG_GAMERESULT        = 114;
	public static final int MSG_GAMEEND        = 111;
	public static final int MSG_MOREGAMES        = 105;
	public static final int MSG_FULLAD        = 50;
	public static final int MSG_LEADERBOARD = 116;
	public static final int MSG_ACHIEVEMENTS_VIEW = 117;


	public static final int MSG_TAPJOYCALL        = 106;

    public static final int MSG_EXIT             = 107;
    public static final int MSG_TOAST            = 108;
    public static final int MSG_CHARGE           = 109;
    public static final int MSG_NOTINGPOSITION      = 59;
    public static final int MSG_TEST             = 60;
    public static final int MSG_GAMECALL         = 104;
    public static final int MSG_EMPTY            = 102;
    public static final int MSG_TAPJOY           = 101;
    public static final int MSG_SKTGC            = 103;
    public static final int MSG_EXITWATINGROOM			= 123;
    public static final int MSG_LEAVEROOM			= 127;
    public static final int MSG_SHOWAD        = 119;
    public static final int MSG_HIDEAD        = 120;
    public static final int MSG_UPDATE        = 121;
    
    private static final String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String MY_MIDAD_UNIT_ID = "YOUR_MIDDLE_AD_UNIT_ID";
    private static final String MY_INTERAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Opcodes for byte 0 of mSendMsg, matched in onRealTimeMessageReceived. P_FORMATION and P_FIN
	 * share 'F', so a received 'F' is always handled as formation.
	 */
	public final byte P_CONFIRM		=	'C';
	public final byte P_FORMATION	=	'F';
	public final byte P_START		=	'S';
	public final byte P_GAMERESULTEXIT		=	'Q';
	public final byte P_MOVE		=	'M';
	public final byte P_MOVEIDENTIFY=	'I';
	public final byte P_PROMOTION	=	'P';
	public final byte P_FIN			=	'F';
	public final byte P_TURNOVER		=	'T';
	public final byte P_DISCONNECT=	'D';
	public final byte P_RANKINGPOINT=	'R';
	public final byte P_GAMERESTART= 'Z';
	public final byte P_TIMEOVER= 'Y';
	public final byte P_MULTIGAMEEXIT= 'X';
	
	/**
	 * Opcodes for mJniMsg[0] passed to doneGooPlayMessage; bytes 1 and 2 carry any payload, such
	 * as the sign-in flag or a move.
	 */
	public final byte J_GOO			=	'g';
	public final byte J_BACK			=	'b';
	public final byte J_WAIT			=	'w';
	public final byte J_CONFIRM		=	'c';
	public final byte J_FORMATION	=	'f';
	public final byte J_START		=	's';
	public final byte J_FIN			=	'r';
	public final byte J_MOVE		=	'm';
	public final byte J_MOVEIDENTIFY=	'i';
	public final byte J_PROMOTION	=	'p';
	public final byte J_LEAVE		=	'l';
	public final byte J_OTHER_L			=	'o';
	public final byte J_DISCONNECT=	'd';
	public final byte J_ERROR		=	'e';
	public final byte J_GAMERESULTEXIT		=	'q';
	public final byte J_TURNOVER		=	't';
	public final byte J_RESTART		=	'a';
	public final byte J_GAMERESTART= 'z';
	public final byte J_TIMEOVER= 'y';
	public final byte J_MULTIGAMEEXIT= 'x';

	public final byte PLAYER_1 = 0;
	public final byte PLAYER_2 = 1;

	public byte mMyPiece = PLAYER_1;
	
	/**
	 * Null until a room connects or onLeftRoom clears it; broadcastMessage sends nothing while it
	 * is null.
	 */
	ArrayList<Participant> mParticipants = null;
	String mMyId = null;
	public int mWin = 0;
	public int mLose = 0;
	public int mScore = 0;
	String mPackageName = "";
	
	public boolean bMulitGame = false;

	final int RE_LEADERBOARD					= 2000;
	final int RE_ACHIEVEMENTS					= 2001;

	
	//-------------------
	final int MESSAGE_LEN = 13;
	
	/**
	 * mSendMsg holds the opcode at 0, move data at 1 and 2, and the four random colour bytes at 2
	 * to 5. A peer only accepts packets of exactly MESSAGE_LEN bytes, so both sides must use the
	 * same length.
	 */
	public byte[] mSendMsg = new byte[MESSAGE_LEN];
	public byte[] mRecvMsg = new byte[MESSAGE_LEN];
	/**
	 * Read by MSG_TEST, MSG_GAMERESULT and MSG_PIECEMOVE as input from the game; nothing in this
	 * class writes it.
	 */
	public byte[] mSendJniMsg = new byte[MESSAGE_LEN];
	/**
	 * Shared output buffer for doneGooPlayMessage, written from the UI thread, the room callbacks
	 * and workThread. Bytes a case does not set keep their older values.
	 */
	public byte[] mJniMsg = new byte[MESSAGE_LEN];
	/**
	 * mbSendConfirm is set after our colour bytes go out; mbRecvConfirm is set when a peer's
	 * P_CONFIRM or P_FORMATION arrives. workThread acts only when both are true, then clears both.
	 */
	volatile boolean mbSendConfirm = false;
	volatile boolean mbRecvConfirm = false;
	
       
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		// Must come before super.onCreate, where the base activity sets up the API clients it was
		// asked for.
		super.setRequestedClients(11);
        super.onCreate(savedInstanceState);
		// Assigned after super.onCreate, so static helpers called from the base class during
		// creation still see the previous value.
		mAct = this;

		// Sends native code 1 for a Korean network and 0 otherwise, then 1 only for the Korean
		// language. A failure, such as a missing telephony service, is swallowed and leaves the
		// English defaults in place.
		try
		{
			TelephonyManager mng = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			if(mng.getNetworkCountryIso().equals("kr"))
			{	//국가가 한국일때만
				doneCountryCode(1);
				m_nNationKind = NATIONKIND_KR;
			}
			else
			{	//국가가 한국이 아닐때
				doneCountryCode(0);
				m_nNationKind = NATIONKIND_ENG;
			}
			// locale code
			if(getLanguage().equals("ko"))
				doneLangageCode(1);
			else
				doneLangageCode(0);
		}
		catch(Exception e){}
		
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // The package name serves as both the preferences file name and the key of the saved
        // record.
        mPackageName =  this.getApplication().getPackageName();
        crossManager = new CrossManager();
		crossManager.init(ReversiMaster.this, "AOS_PACKAGE", "webp", "720", CrossManager.NOTI_ORIENT_HORIZONTAL);
		
		moreManager = new MoreManager();
        moreManager.init(mAct, "AOS_PACKAGE", "webp", CrossManager.NOTI_ORIENT_VERTICAL);
		
		// Ads are created before the saved record is read. A malformed record therefore throws
		// into the empty catch after the ads exist, leaving mWin, mLose and mScore at zero.
		try
		{
			myAdmob = new EvvoliaAdMob(this);
			myAdmob.createBannerAd(Gravity.TOP | Gravity.CENTER_HORIZONTAL, MY_AD_UNIT_ID, 95, 960);
			myAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP | Gravity.CENTER_HORIZONTAL, MY_MIDAD_UNIT_ID, null);
			myAdmob.createFullAd(MY_INTERAD_UNIT_ID);
			
			SharedPreferences sp = getSharedPreferences(mPackageName, MODE_PRIVATE);
			String strCloudData = sp.getString(mPackageName, "");
			// The record is "win,lose,score", but only the first two fields are parsed and the
			// score is recomputed. Example: "4,2,10" gives mWin 4, mLose 2 and mScore 10.
			if(strCloudData.length() > 0)
			{
				String[] strSplit = strCloudData.split(",");
				
				mWin = Integer.parseInt(strSplit[0]);
				mLose = Integer.parseInt(strSplit[1]);
				mScore = mWin*WinPoint - mLose;
				if(mScore < 0)
					mScore = 0;
			}
		}
		catch(Exception e){}


            // Paired with the XmApi calls in onResume, onPause and onDestroy.
            XmApi.onCreate(this);
        }

	@Override
	public void onConnected(@Nullable Bundle bundle) {
	}

	@Override
	public void onConnectionSuspended(int i) {
	}
        
 	@Override
    public void onJoinedRoom(int statusCode, Room room) {            
        }

	/**
	 * Arrives after leaveRoom's leave call, because leaveRoom passes this activity as the update
	 * listener. It ends the session, drops the participants so later broadcasts do nothing, and
	 * reports J_LEAVE.
	 */
	@Override
	public void onLeftRoom(int statusCode, String roomId) {
    	mbThreadEnd = true;
		mJniMsg[0] = J_LEAVE;
		mParticipants = null;
		doneGooPlayMessage(mJniMsg);
	}

	/**
	 * A failure status reports J_ERROR but does not leave the room. On success the participant
	 * list is stored; the loop only skips our own id and peers that have not joined, and does
	 * nothing else.
	 */
	public void onRoomConnected(int statusCode, Room room) {
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			
			// 에러 처리 한다
			mJniMsg[0] = J_ERROR;
			doneGooPlayMessage(mJniMsg);
			return;
		}
		else {
			mParticipants = room.getParticipants();
			if(mRoomId != null) {
				for(final Participant p : mParticipants) { 
					String pid = p.getParticipantId(); 
					if(pid.equals(mMyId)) { 
						continue; 
					}                
					if(p.getStatus() != Participant.STATUS_JOINED) { 
						continue; 
					} 
				}        
			}
		}
        
	}
 
	/**
	 * On failure, leaveRoom does nothing, because mRoomId is still null at that point. On success
	 * the id is kept, and the waiting room opens only while m_bQuickStartGame is true. If
	 * MSG_EXITWATINGROOM runs before creation, the new room is left at once.
	 */
	public void onRoomCreated(int statusCode, Room room) {
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			// 에러 처리 
			mJniMsg[0] = J_ERROR;
			doneGooPlayMessage(mJniMsg);
			leaveRoom();
			return;
		}
		mRoomId = room.getRoomId();
		if(m_bQuickStartGame == true)
			showWaitingRoom(room);
		else
		{
			leaveRoom();
		}
	}

	/**
	 * With MIN_PLAYERS at 2, the waiting room can close by itself once one opponent joins. Its
	 * result comes back to onActivityResult under RC_WAITING_ROOM.
	 */
	private void showWaitingRoom(Room room) {
		final int MIN_PLAYERS = 2; 
		mWaitRoomDismissedFromCode = false;
			Intent intent = Games.RealTimeMultiplayer.getWaitingRoomIntent(getApiClient(), room, MIN_PLAYERS);
			startActivityForResult(intent, RC_WAITING_ROOM);
	}
 
	/**
	 * Fills the room id, participants and our own participant id, the three values
	 * broadcastMessage checks before sending anything.
	 */
	public void onConnectedToRoom(Room room) { 
		mRoomId = room.getRoomId();
		mParticipants = room.getParticipants();
		mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));
	}
	
	/**
	 * Clearing mRoomId makes any later leaveRoom do nothing. Native code learns of the drop
	 * through J_DISCONNECT.
	 */
	public void onDisconnectedFromRoom(Room room){
		mRoomId = null;
    	if(!mbThreadEnd)
    	{
    	   mbThreadEnd = true;
    	}
    	mJniMsg[0] = J_DISCONNECT;
		doneGooPlayMessage(mJniMsg);
        
	}
	
 
    @Override
    public void onInvitationReceived(Invitation invitation){
        
    }
    
	@Override
    public void onInvitationRemoved(String invitationId) {                
        }
    
 
    
	@Override
    public void onP2PConnected(String participantId) {                
        }
         
	@Override
    public void onP2PDisconnected(String participantId) {                
        }
        
	@Override
    public void onPeerDeclined(Room room, List<String> participantIds) {            
        }
        
	@Override
    public void onPeerInvitedToRoom(Room room, List<String> participantIds) {
        }
    
    //피어 재접속 감지
	@Override
    public void onPeerJoined(Room room, List<String> participantIds) {                
        }
    
    //피어 나감 감지
	@Override
    public void onPeerLeft(Room room, List<String> participantIds) {
    	// Stops workThread and reports J_OTHER_L, but stays in the room until something calls
    	// leaveRoom.
    	if(!mbThreadEnd)
    	{
    	   mbThreadEnd = true;
    	}
    	mJniMsg[0] = J_OTHER_L;
		doneGooPlayMessage(mJniMsg);
        
    }
    
	public void onPeersConnected(Room room, List<String> participantIds) {                
        }
    
	@Override
    public void onPeersDisconnected(Room room, List<String> participantIds) {                
        }
    
	public void onRoomAutoMatching(Room room) {                
        }
    
	@Override
    public void onRoomConnecting(Room room) {                
	}
    
    /**
     * 접속 실패
     */
    @Override
    public void onSignInFailed() {
		// J_GOO with byte 1 set to 0 means not signed in; onSignOutSucceeded sends the same pair.
		mJniMsg[0] = J_GOO;
		mJniMsg[1] = 0;
		doneGooPlayMessage(mJniMsg);
    }
    
    @Override
	public void onSignOutSucceeded()
	{
		mJniMsg[0] = J_GOO;
		mJniMsg[1] = 0;
		doneGooPlayMessage(mJniMsg);
	}
    
    //------------------------------------------------------------------------------------------------------------------
    //로그인 성공후 이곳으로 온다.
    @Override
	public void onSignInSucceeded()
	{
	    // Reports J_GOO with 1 and registers for invitations. If the sign-in carried an
	    // invitation, that room is joined directly. bMulitGame, set by MSG_MULTI while signed out,
	    // resumes the quick game here, and startQuickGame clears it again.
	    Toast.makeText(this, "Sign-in Success",Toast.LENGTH_LONG).show();
	    
		// 연결 되었음을 알려주도록 한다.
		
		mJniMsg[0] = J_GOO;
		mJniMsg[1] = 1;
		doneGooPlayMessage(mJniMsg);

	    Games.Invitations.registerInvitationListener(getApiClient(), this);
	
	    // 초대화면을 보여주지 않는다.
	    if (getInvitationId() != null) {
	        RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
	        roomConfigBuilder.setInvitationIdToAccept(getInvitationId());
	        Games.RealTimeMultiplayer.join(getApiClient(),roomConfigBuilder.build());
	    }
	    
	    if(bMulitGame)
    		startQuickGame();
	}
	
	/**
	 * Routes message and room-status callbacks here; the room update listener comes from
	 * RoomConfig.builder(this).
	 */
	private RoomConfig.Builder makeBasicRoomConfigBuilder() {
	    return RoomConfig.builder(this)
	            .setMessageReceivedListener(this)
	            .setRoomStatusUpdateListener(this);
		}
	
	/**
	 * Auto-matches exactly one opponent (minimum 1, maximum 1, exclusive mask 0). Both confirm
	 * flags are reset so the next colour exchange starts clean. The room arrives later in
	 * onRoomCreated, and m_bQuickStartGame being true makes that callback open the waiting room.
	 */
	public void startQuickGame() {
	    Bundle am = RoomConfig.createAutoMatchCriteria(1, 1, 0);
		RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
		roomConfigBuilder.setAutoMatchCriteria(am);
		RoomConfig roomConfig = roomConfigBuilder.build();
		Games.RealTimeMultiplayer.create(getApiClient(), roomConfig);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
	    mbSendConfirm = false;
	    mbRecvConfirm = false;
	    bMulitGame = false;
        m_bQuickStartGame = true;
	}
	
	// Leave the room.
	String mRoomId = null;
    /**
     * Clears mRoomId at once, so repeated calls send only one leave request; onLeftRoom follows
     * asynchronously.
     */
    public void leaveRoom() {
        if (mRoomId != null) {
            Games.RealTimeMultiplayer.leave(getApiClient(),this,mRoomId);
            mRoomId = null;
        }
    }	
    /**
     * When true, onActivityResult ignores the waiting-room result; showWaitingRoom resets it to
     * false before each launch.
     */
    boolean mWaitRoomDismissedFromCode = false;
    /**
     * Cleared by MSG_EXITWATINGROOM, set again by startQuickGame, and read in onRoomCreated.
     */
    boolean m_bQuickStartGame = true;
    
	/**
	 * Handles only the waiting-room result. OK tells native code to proceed, and a canceled result
	 * or 10005 leaves the room and reports "back".
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, such as RE_LEADERBOARD and RE_ACHIEVEMENTS, pass through the switch
        // untouched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_WAITING_ROOM:
            	if(!mWaitRoomDismissedFromCode)
	            {
	                // OK means the waiting room ended with enough players; J_WAIT tells native
	                // code to go on, and the waiting room is then closed.
	                if (resultCode == Activity.RESULT_OK) {
	            			mJniMsg[0] = J_WAIT;
	            			doneGooPlayMessage(mJniMsg);
	                        finishActivity(RC_WAITING_ROOM);
	                }
	                else if(resultCode == 10005)
	                {
	                	mbThreadEnd = true;
	                	leaveRoom();
	                	mJniMsg[0] = J_BACK;
						doneGooPlayMessage(mJniMsg);
	                	finishActivity(RC_WAITING_ROOM);
	                }
	                else if(resultCode == Activity.RESULT_CANCELED)
	                {
	                 	mbThreadEnd = true;
	                	leaveRoom();
	                	mJniMsg[0] = J_BACK;
						doneGooPlayMessage(mJniMsg);
	                	finishActivity(RC_WAITING_ROOM);
	                }
	            }
	            break;        
		}
	}
    //-------------------------
    
    //보내고 오는 값을 비교하여 누가 흑이고백인지 결정
	int checkBlackWhite()
	{
		// Compares our colour bytes at indexes 2 to 5 with the peer's, and the first difference
		// decides. It returns 1 if ours is larger, -1 if smaller, and 0 if all four match.
		// Example: ours 10,50 against theirs 10,40 gives 1 at index 3. The peer compares the same
		// bytes with the sides swapped, so one side gets 1 and the other -1.
		int nRetVal = 0;
		if(mSendMsg[2] > mRecvMsg[2])
			nRetVal = 1;
		else if(mSendMsg[2] < mRecvMsg[2])
			nRetVal = -1;
		else if( mSendMsg[3] > mRecvMsg[3])
			nRetVal = 1;
		else if( mSendMsg[3] < mRecvMsg[3])
			nRetVal = -1;
		else if( mSendMsg[4] > mRecvMsg[4])
			nRetVal = 1;
		else if( mSendMsg[4] < mRecvMsg[4])
			nRetVal = -1;
		else if( mSendMsg[5] > mRecvMsg[5])
			nRetVal = 1;
		else if( mSendMsg[5] < mRecvMsg[5])
			nRetVal = -1;
		
		return nRetVal;
	}
	void broadcastBlackWhite()
	{
		//난수를 발생시킨다 각자 발생시킨것을 가지고 누가 흑이지 백이지 결정한다
		Random random = new Random();
		mSendMsg[0] = P_CONFIRM;
		// nextInt(Byte.MAX_VALUE) gives 0 to 126, so each byte stays non-negative and the signed
		// byte comparison in checkBlackWhite matches the drawn numbers.
		mSendMsg[2] = (byte)random.nextInt(Byte.MAX_VALUE);
		mSendMsg[3] = (byte)random.nextInt(Byte.MAX_VALUE);
		mSendMsg[4] = (byte)random.nextInt(Byte.MAX_VALUE);
		mSendMsg[5] = (byte)random.nextInt(Byte.MAX_VALUE);
		broadcastMessage();
		// Marked sent only after the broadcast. broadcastMessage zeroes bytes 0 and 1, but bytes 2
		// to 5 stay for checkBlackWhite.
		mbSendConfirm = true;
	}
	
	/**
	 * Values of mThreadType that drive workThread: FRIST_WH waits for the colour exchange,
	 * GAME_START waits for a second confirm pair, and FORMATION forwards a received formation.
	 * THREAD_CH_CHANGE is not matched there.
	 */
	public final int THREAD_NONE           = 0;
	public final int THREAD_CH_CHANGE      = 1;
	public final int THREAD_FRIST_WH      = 2;
	public final int THREAD_FORMATION      = 3;
	public final int THREAD_GAME_START      = 4;

	public volatile int mThreadType = THREAD_NONE;	
		
			
    /**
     * Sends nothing until onConnectedToRoom has filled the room id, our id and the participants.
     * Each other joined participant gets mSendMsg as a reliable message.
     */
    void broadcastMessage()
	{
		if(mRoomId != null && mMyId != null && mParticipants != null )
		{		
			for(final Participant p : mParticipants) { 
				String pid = p.getParticipantId(); 
					if(pid.equals(mMyId)) { 
						continue; 
					}                
				if(p.getStatus() != Participant.STATUS_JOINED) { 
					continue; 
				} 
				Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(), null,mSendMsg, mRoomId, p.getParticipantId()); 
				// Bytes 0 and 1 are zeroed after a send, so a caller must set the opcode again for
				// every message.
				mSendMsg[0] = 0;
				mSendMsg[1] = 0;
			}
		}
	}

	/**
	 * Posts MSG_EXIT, whose case only destroys the ads; a null mAct here is caught and ignored.
	 */
	public static void on_Exit()
	{
		try
		{
			Message msg = Message.obtain(mAct.mHandler, MSG_EXIT);
			mAct.mHandler.sendMessage(msg);
		}
		catch (Exception e)  { return; }
	}

	public static void cb_msgToast(String str)
    {
    	try
    	{
    		mAct.mStrToast = str;
    		Message msg = Message.obtain(mAct.mHandler, MSG_TOAST);
       		mAct.mHandler.sendMessage(msg);
    	}
    	catch (Exception e)  { return; }
    }

    public static void cb_charge()
    {
    	try
        {
            Message msg = Message.obtain(mAct.mHandler, MSG_CHARGE);
            mAct.mHandler.sendMessage(msg);
        }
        catch (Exception e)
        { return; }
    }

	/**
	 * These native methods are implemented through JNI. Each receives the shared buffer as it
	 * stands at the call.
	 */
	public static native void doneCountryCode(int nCode);
	public static native void doneLangageCode(int nCode);
	public static native void doneGooPlayMessage(byte[] msg);
	public static native void nativePointResult(int nPoint);
    /**
     * Grants 20 points through native code, then shows the toast in Korean or English according to
     * m_nNationKind. Because it creates a Toast, it must run on a thread with a Looper.
     */
    public static void chargeResult()
    {
		nativePointResult(20);
		if(m_nNationKind == NATIONKIND_KR)
		{
			Toast.makeText(mAct, "20 포인트가 지급되었습니다.", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(mAct, "20 Points are paid.", Toast.LENGTH_SHORT).show();
		}
    }
    
    
    /**
     * Writes p_length bytes starting at p_off into a private app file, replacing any earlier
     * content. Errors are swallowed, and the stream is closed in finally even after a failed
     * write.
     */
    public static void saveFile(Context p_Context, String p_strFilename, byte[] p_byData, int p_off, int p_length)
    {
    	FileOutputStream fos = null;
        try
        {
        	fos = p_Context.openFileOutput(p_strFilename, Context.MODE_PRIVATE);
            fos.write(p_byData, p_off, p_length);
            fos.flush();
        }
        catch (Exception e) {}
        finally
        {
        	if (fos != null)
        		try { fos.close(); } catch (Exception e1) {}
        }
    }
    
    /**
     * Returns the default locale's language code, such as "ko", which onCreate compares.
     */
    public static String getLanguage()
	{ 
	    return Locale.getDefault().getLanguage();
	}
    protected void onStart(){
        super.onStart();
    } 
    /**
     * If a session is running when the activity stops, the peer gets P_MULTIGAMEEXIT, the room is
     * left and native code gets J_RESTART.
     */
    protected void onStop(){
    	if(!mbThreadEnd)
    	{
    		// The broadcast has to come before leaveRoom, which clears mRoomId and would make
    		// broadcastMessage send nothing.
    		mSendMsg[0] = P_MULTIGAMEEXIT;
		    broadcastMessage();
    		leaveRoom();
			mJniMsg[0] = J_RESTART;
			doneGooPlayMessage(mJniMsg);
            mbThreadEnd = true;
    	}
    	super.onStop();
    }    
    
    /**
     * Returns the float's IEEE bits with the least significant byte first. Example: 1.0f is
     * 0x3F800000, which gives 00 00 80 3F.
     */
    public byte[] FloatTobyte(float i, int nEdian)
	{       
		byte[] buf = new byte[4];
		int n = Float.floatToIntBits(i);
		
		buf[0] = (byte)((0xff & n) >> 0);
		buf[1] = (byte)((0xff00 & n) >> 8);
		buf[2] = (byte)((0xff0000 & n) >> 16);
		buf[3] = (byte)((0xff000000 & n) >> 24);

		return buf;
	 }
    

	/**
	 * ChangeByteOrder runs first; the first four bytes are then assembled least significant first,
	 * so the array needs at least four bytes. Example: 00 00 80 3F read as Big_Edian gives 1.0f;
	 * Little_Edian reverses the array before assembling.
	 */
	public float ByteToFloat(byte[] r, int nEdian)
	{
		long accum = 0;
		int i = 0;
		byte[] temp = ChangeByteOrder( r , nEdian );
		
		for ( int shiftBy = 0; shiftBy < 32; shiftBy += 8) {
            accum |= (long)(temp[i] & 0xff) << shiftBy;
            i++;
        }
		
		return Float.intBitsToFloat((int)accum);
	}
	
	 /**
	  * Big_Edian returns the same array; any other value returns a reversed copy of the whole
	  * array, for example 1 2 3 4 becomes 4 3 2 1.
	  */
	 private byte[] ChangeByteOrder( byte[] temp , int nEdian )
	 {
		 int idx = temp.length;
		 byte[] r = new byte[idx];
		 
		 if ( nEdian == Big_Edian) r = temp;
		 else
		 {
			 for( int i=0 ; i<idx ; i ++)
			 {
				 r[i] = temp[ idx - (i+1) ];
			 }		 
		 }
		 
		 return r;
	 }
	 
	/**
	 * Splits an int most significant byte first: 0x01020304 gives 01 02 03 04. con_makeint
	 * reverses this.
	 */
	static final byte[] con_tobyte(int v) {
		return new byte[] {
				(byte) ((0xff000000 & v) >>> 24),
				(byte) ((0x00ff0000 & v) >>> 16),
				(byte) ((0x0000ff00 & v) >>> 8),
				(byte) ((0x000000ff & v))};
	}
	
	static final int con_makeint(byte v1, byte v2, byte v3, byte v4) {
		int _v1 = v1 & 0xff;// v1 & 0xff으로 v1의 부호를 없앤다
		int _v2 = v2 & 0xff;// v2 & 0xff로 v2의 부호를 없앤다
		int _v3 = v3 & 0xff;// v3 & 0xff로 v3의 부호를 없앤다
		int _v4 = v4 & 0xff;// v4 & 0xff로 v4의 부호를 없앤다
		return (_v1 << 24 | _v2 << 16 | _v3 << 8 | _v4);
	}
	
	/**
	 * Same result as con_makeint on the first four bytes. Adding works like OR here, because the
	 * shifted parts never overlap.
	 */
	public static int ByteToInt(byte[] array)
	{
		int n1 = (array[0] & 0xff) << 24;
		int n2 = (array[1] & 0xff) << 16;
		int n3 = (array[2] & 0xff) << 8;
		int n4 = (array[3] & 0xff) << 0;
		return n1+n2+n3+n4;
	}
    
	/**
	 * Big-endian like con_tobyte. The compound assignments keep only the low eight bits after the
	 * signed shift, so 0x80000000 still gives 0x80 in buf[0].
	 */
	public static byte[] IntToBytes(int n)
	{
		byte[] buf = new byte[4];
		    
		buf[0] |= ( n & 0xff000000 ) >> 24;
		buf[1] |= ( n & 0x00ff0000 ) >> 16;
		buf[2] |= ( n & 0x0000ff00 ) >> 8;
		buf[3] |= (n & 0x000000ff );
		    
		return buf;
	}	
	    
	
    boolean mAlreadyLoadedState = false;
    
    @Override
    protected void onResume()
    {
    	if(myAdmob != null)
    		myAdmob.resume();
        super.onResume();
            
        XmApi.onResume(this);
    }
    @Override
    protected void onPause()
    {
    	if(myAdmob != null)
    		myAdmob.pause();
        super.onPause();
            
        XmApi.onPause(this);
    }
    @Override
    protected void onDestroy()
    {
    	// Setting mbThreadEnd lets a running workThread leave its loop at its next check.
    	if(myAdmob != null)
    		myAdmob.destroy();
        super.onDestroy();
        mbThreadEnd = true;
        
        // Release all the potential resources allocated by the game
		ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		// Asks the system to end this package's background processes, which needs the
		// KILL_BACKGROUND_PROCESSES permission.
		am.killBackgroundProcesses(getPackageName());
        
        XmApi.onDestroy(this);
    }

	public void purError(String msg)
	{
		// 기타 에러 메시지	
		AlertDialog.Builder bid = new AlertDialog.Builder(this);
    	bid.setMessage(msg);
    	bid.setNeutralButton("OK", null);
    	AlertDialog d = bid.create();
    	d.show(); 
	}
    
    
	/**
	 * Created with no Looper argument, so it is bound to the thread that builds the activity, and
	 * every case below runs there. An exception in any case is swallowed before
	 * super.handleMessage runs.
	 */
	public Handler mHandler = new Handler() 
    {
        public void handleMessage(Message msg)
        {
            try
            {
                switch(msg.what)
                {
        			case MSG_EMPTY:
        			{
                       Toast.makeText(mAct, "곧 서비스 됩니다.", Toast.LENGTH_SHORT).show();
        			}
        			break;
        			// Branches on m_nMarketKind to open mstrPid in the matching store;
        			// MSG_MOREGAMES repeats this and then shows the banner.
        			case MSG_GAMECALL:
        			{
        				switch(m_nMarketKind)
                		{
    					case T_STORE:
			    			{
			    				mAct.startActivity(callShop.shopProductSK(mAct, mAct.mstrPid));
			    			}
			    			break;
    					case OZ_STORE:
			    			{
			    				mAct.startActivity(callShop.shopProductLG(mAct, mAct.mstrPid));
			    			}
			    			break;
    					case OLLEH_MARKET:
			    			{
			    				mAct.startActivity(callShop.shopProductKT(mAct.mstrPid));
			    			}
			    			break;
    					case GOOGLE_MARKET:
			    			{
			    				mAct.startActivity(callShop.shopProductGoogle(mAct.mstrPid));
			    			}
			    			break;
    					case NAVER_STORE:
    					{
		    				// For NAVER_STORE, mstrPid must hold a full URI rather than a product
		    				// id.
		    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAct.mstrPid));
						   	mAct.startActivity(intent);
		    			}
    					break;
                		}			
               
        			}
        			break;
        			case MSG_GAMERESTART:
        			{
        				mSendMsg[0] = P_GAMERESTART;
				    	broadcastMessage();
        			}
        			break;
        			case MSG_GOOLOGOUT:
        			{
        				signOut();
        			}
        			break;

        			case MSG_GOOLOGIN:
        			{
					   	beginUserInitiatedSignIn();
        			}
        			break;
        			// Starts a session. mbThreadEnd is cleared and the type set before start, so
        			// the new thread's first poll already checks the colour exchange. Only then do
        			// our random bytes go out.
        			case MSG_ORDER:
        			{
        				// broadcast 체크
				    	workThread chThread = new workThread();
				    	mbThreadEnd = false;		
				    	mThreadType = THREAD_FRIST_WH;	    			
				    	chThread.start();
				    	broadcastBlackWhite();
				    					    	
        			}
        			break;	    
        			
        			case MSG_TIMEOVERLOSE:
        			{
        				mSendMsg[0] = P_TIMEOVER;
        			    broadcastMessage();

        			}
        			break;	    
        			case MSG_MULTIGAMEEXIT:
        			{
        				mSendMsg[0] = P_MULTIGAMEEXIT;
				    	broadcastMessage();
        			}
        			break;	    
        			case MSG_NOTINGPOSITION:
        			{
        				mSendMsg[0] = P_TURNOVER;
				    	broadcastMessage();
        			}
        			break;
        			
        			case MSG_GAMERESULTEXIT:
        			{
        				mSendMsg[0] = P_GAMERESULTEXIT;
				    	broadcastMessage();
        			}
        			break;
        			// When signed out, bMulitGame makes onSignInSucceeded start the quick game
        			// once login completes.
        			case MSG_MULTI:
        			{
        				// 가능하면 로그인
    	    			if(isSignedIn())	
    	    			{
    	    				startQuickGame();
    	    				bMulitGame = false;
    	    			}
    	    			else
    	    			{
    	    				beginUserInitiatedSignIn();
    	    				bMulitGame = true;
    	    			}
        			}
        			break;
        			case MSG_FACEBOOK_LINK:
        			{
					    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampledev"));
					    startActivity(intent);
        			}
        			break;
        			
        			// Only destroys the ads; the activity itself is not finished here.
        			case MSG_EXIT:
        			{
        				if(myAdmob != null)
        					myAdmob.destroy();
        			}
        			break;
        			case MSG_TOAST:
        			{
        				Toast.makeText(mAct, mStrToast, Toast.LENGTH_SHORT).show();
        			}
        			break;
                    case MSG_FULLAD:
                    {
                        doFullAdOn();
                    }
                   break;
                    
           			case MSG_MOREGAMES:
        			{
        				switch(m_nMarketKind)
                		{
    					case T_STORE:
			    			{
			    				mAct.startActivity(callShop.shopProductSK(mAct, mAct.mstrPid));
			    			}
			    			break;
    					case OZ_STORE:
			    			{
			    				mAct.startActivity(callShop.shopProductLG(mAct, mAct.mstrPid));
			    			}
			    			break;
    					case OLLEH_MARKET:
			    			{
			    				mAct.startActivity(callShop.shopProductKT(mAct.mstrPid));
			    			}
			    			break;
    					case GOOGLE_MARKET:
			    			{
			    				mAct.startActivity(callShop.shopProductGoogle(mAct.mstrPid));
			    			}
			    			break;
    					case NAVER_STORE:
    					{
		    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAct.mstrPid));
						   	mAct.startActivity(intent);
		    			}
    					break;
                		}
        				// Shows the banner after the store intent starts; if the store case
        				// throws, the catch skips this call.
        				showAd();
        			}		
    				break;
    				
        			case MSG_GMOBIRIXLINK:
        			{
        				Intent intent = shopDeveloperSiteGoogle(mAct);
						startActivity(intent);      				     				        				
        			}		
    				break;
                case MSG_SHOWMIDAD:
                {
                	showmidAd();
                }
                break;
                case MSG_HIDEMIDAD:
                {
                	hidemidAd();
                }
                break;
                
                case MSG_SHOWAD:
                {
                	showAd();
                }
                break;
                
                case MSG_HIDEAD:
                {
                	hideAd();
                }
                break;
                
                case MSG_UPDATE:
                {
                	mAct.startActivity(callShop.shopProductGoogle(updateURL));
                }
                break;
                
    			case MSG_TEST:
	    			{
	    				m_nNationKind = mSendJniMsg[1];
	    			}
	    		break;
                
    			case MSG_YOUTUBE_LINK:
	    			{		
		    			goEvvoliaYouTube();
	    			}
	    		break;
	    		
	    		// Shares the app name as the subject and a store link built from the package name.
	    		// A failure is printed, not rethrown.
	    		case MSG_SHARED:
	    			{
	    				try
						{
						   	Intent i = new Intent(Intent.ACTION_SEND);
						   	i.setType("text/plain");
						   	i.putExtra(Intent.EXTRA_SUBJECT, mAct.getString(R.string.app_name));
							i.putExtra(Intent.EXTRA_TEXT, "\n\n" + "https://play.google.com/store/apps/details?id=" + mAct.getPackageName() + "\n");
							mAct.startActivity(Intent.createChooser(i, "Share via"));
						} 
						catch(Exception e) {
						e.printStackTrace();
						}
	    			}
	    		break;


				
				case MSG_LEAVEROOM:
				{	
					leaveRoom();
	                mbThreadEnd = true;
				}		
				break;	    		
				// The disconnect goes out before leaving, as in onStop. The peer answers
				// P_DISCONNECT with J_OTHER_L and leaves too.
				case MSG_GAMEEND:
				{
					mSendMsg[0] = P_DISCONNECT;
					broadcastMessage();
					leaveRoom();
					mbThreadEnd = true;
				}
				break;
				case MSG_LEADERBOARD:
				{	
					    if (isSignedIn()) {
					    	startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), RE_LEADERBOARD);
					    } else {
					    	beginUserInitiatedSignIn();
					    }
				}		
				break;	 
				
				case MSG_ACHIEVEMENTS_VIEW:
				{
					if(isSignedIn()) {
						startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RE_ACHIEVEMENTS);
					}else {
						beginUserInitiatedSignIn();
					}
				}
				break;
				// Closes the waiting room from code and clears m_bQuickStartGame, so a room
				// created after this is left at once in onRoomCreated.
				case MSG_EXITWATINGROOM:
				{
					m_bQuickStartGame = false;
					finishActivity(RC_WAITING_ROOM);
				}
				break;	    		
				// mSendJniMsg[1] selects a loss or a win; any other value changes neither count
				// but still re-submits the score and saves it again. Once a threshold is passed,
				// its achievement is unlocked again on every later result.
				case MSG_GAMERESULT:
				{
					if(mSendJniMsg[1] == eTag_Lose)
						mLose ++;
					else if(mSendJniMsg[1] == eTag_Win)
						mWin ++;
					
					if(mWin >= 5) {
						Games.Achievements.unlock(getApiClient(), "YOUR_ACHIEVEMENT_ID_WIN_5");
					}
					
					if(mWin >= 10) {
						Games.Achievements.unlock(getApiClient(), "YOUR_ACHIEVEMENT_ID_WIN_10");
					}
					
					if(mWin >= 50) {
						Games.Achievements.unlock(getApiClient(), "YOUR_ACHIEVEMENT_ID_WIN_50");
					}
					
					if(mWin >= 100) {
						Games.Achievements.unlock(getApiClient(), "YOUR_ACHIEVEMENT_ID_WIN_100");
					}
					
					if(mWin >= 1000) {
						Games.Achievements.unlock(getApiClient(), "YOUR_ACHIEVEMENT_ID_WIN_1000");
					}

					// Example: 12 wins and 3 losses give 36 - 3 = 33, saved as "12,3,33".
					mScore = mWin*WinPoint - mLose;
					if(mScore < 0)
						mScore = 0;
					
					Games.Leaderboards.submitScore(getApiClient(), LEADERBOARD_ID, mScore);
					
					String strCloud = Integer.toString(mWin) + "," + Integer.toString(mLose) + "," + Integer.toString(mScore);
					SharedPreferences sp = ReversiMaster.this.getSharedPreferences(mPackageName, MODE_PRIVATE);
		            SharedPreferences.Editor spe = sp.edit();
		            spe.putString(mPackageName, strCloud);
		            spe.commit();
				}		
				break;	    		
				// Bytes 1 and 2 from the game go out with P_MOVE; the peer forwards them unchanged
				// as J_MOVE.
				case MSG_PIECEMOVE:
				{	
					mSendMsg[0] = P_MOVE;
					mSendMsg[1] = mSendJniMsg[1];
					mSendMsg[2] = mSendJniMsg[2];
			    	broadcastMessage();
				}		
				break;    											                   
                        				
        			default:
		    			break;
                }
            }
            catch(Exception e){}
            
            super.handleMessage(msg);
        }
    };
	
	/**
	 * These static helpers reach the ads through mAct. They skip the work while myAdmob is null
	 * but throw if mAct itself is null.
	 */
	public static void showAd()
	{
		if( mAct.myAdmob != null )
		{
			mAct.myAdmob.bannerOnlyView(true);
		}
	}
	
	public static void hideAd()
	{
		if( mAct.myAdmob != null )
		{
			mAct.myAdmob.bannerOnlyView(false);
		}
	}
	
	
	public static void showmidAd()
	{
		if( mAct.myAdmob != null )
		{
			mAct.myAdmob.admobsView(false, true, false);
		}
	}


	public static void hidemidAd()
    {
		if( mAct.myAdmob != null )
		{
			mAct.myAdmob.admobsView(true, false, false);
		}
    }
	
	public static void doFullAdOn()
	{
		if( mAct.myAdmob != null )
		{
			mAct.myAdmob.fullOnlyView();
		}
	}
	public static void doAlladOff()
	{
		if( mAct.myAdmob != null )
		{
			mAct.myAdmob.admobsView(false, false, false);
		}
	}

	/**
	 * Stays null until onCreate builds it; every ad helper and lifecycle method checks it before
	 * use.
	 */
	EvvoliaAdMob myAdmob = null;
	
	private static final int OUR_STATE_KEY = 0;

	public String updateURL = null;

	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
	 * digits, padding each byte to two, so 0x0A becomes "0a". It returns an empty string only when
	 * MD5 is unavailable.
	 */
	public final static String md5(final String s) {
	    try {
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	        
	        StringBuffer hexString = new StringBuffer();
	        for (int i=0; i<messageDigest.length; i++) {
	        	String h = Integer.toHexString(0xFF & messageDigest[i]);
	        	while (h.length() < 2)
	        		h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();                                    
	    }
	    catch(NoSuchAlgorithmException e) {
	    }
	    return "";
	}
	
	/**
	 * Runs for each message from the peer.
	 */
	@Override
    public void onRealTimeMessageReceived(RealTimeMessage message){		
		byte[] bytemsg = message.getMessageData();
		System.out.println("상대편이 보내준 메세지  " + bytemsg[0] + "/" + bytemsg[1]);
		// Packets of any other length are ignored. Accepted packets overwrite mRecvMsg, which
		// checkBlackWhite and the formation step in workThread read later.
		if( bytemsg.length == MESSAGE_LEN )
		{
			System.arraycopy(bytemsg, 0, mRecvMsg, 0, MESSAGE_LEN);
			switch( bytemsg[0])
			{
			// Only marks receipt; workThread compares the colour bytes on its next poll.
			case P_CONFIRM :
			{	// 흑백비교
				mbRecvConfirm = true;
			}	
		    break;

			// Besides marking receipt, switches workThread to forward byte 1 as J_FORMATION on its
			// next poll.
			case P_FORMATION :
			{
				mbRecvConfirm = true;
				mThreadType = THREAD_FORMATION;
			}	
		    break;

			// Passes the peer's two move bytes straight to native code.
			case P_MOVE :
			{	// 말이동
			 	mJniMsg[0] = J_MOVE;
    	  		mJniMsg[1] = mRecvMsg[1];
    	  		mJniMsg[2] = mRecvMsg[2];					    	  		
    	  		doneGooPlayMessage(mJniMsg);		
			}	
		    break;

			// The peer ended the game, so this side reports J_OTHER_L, leaves the room and stops
			// workThread.
			case P_DISCONNECT :
			{	// 접속끊김
				mJniMsg[0] = J_OTHER_L;
        		doneGooPlayMessage(mJniMsg);			
        		leaveRoom();
        		mbThreadEnd = true;
			}	
		    break;

			case P_GAMERESULTEXIT :
			{
				mJniMsg[0] = J_GAMERESULTEXIT;
        		doneGooPlayMessage(mJniMsg);			
			}	
			break;

			case P_GAMERESTART :
			{
				mJniMsg[0] = J_GAMERESTART;
        		doneGooPlayMessage(mJniMsg);			
			}	
			break;

			case P_MULTIGAMEEXIT :
			{
				mJniMsg[0] = J_MULTIGAMEEXIT;
        		doneGooPlayMessage(mJniMsg);			
			}	
			break;
			case P_TIMEOVER :
			{
				mJniMsg[0] = J_TIMEOVER;
        		doneGooPlayMessage(mJniMsg);			
			}	
			break;
			
			case P_TURNOVER :
			{
				mJniMsg[0] = J_TURNOVER;
        		doneGooPlayMessage(mJniMsg);			
			}	
			break;
			default:
				break;
			
			}
		}
	
	}

	
	/**
	 * Merges two saved records by keeping the larger win count and the larger loss count
	 * separately, then recomputing the score. Example: local "5,2,13" and cloud "4,3,9" give 5
	 * wins, 3 losses and a score of 12.
	 */
	public void onStateConflict(int stateKey, final String stateName, byte[] localData, byte[] cloudData) {
		try {
		String strLocal = new String(localData);
		String[] strSplit1 = strLocal.split(",");
		
		String strCloud = new String(cloudData);
		String[] strSplit2 = strCloud.split(",");
		
		int nWin1 = Integer.parseInt(strSplit1[0]);
		int nLose1 = Integer.parseInt(strSplit1[1]);
		
		int nWin2 = Integer.parseInt(strSplit2[0]);
		int nLose2 = Integer.parseInt(strSplit2[1]);
		
		// Every parse happens before these assignments, so a malformed or null record changes
		// neither the fields nor the saved preferences.
		mWin = nWin1 > nWin2 ? nWin1 : nWin2;
		mLose = nLose1 > nLose2 ? nLose1 : nLose2;
		
		mScore = mWin*WinPoint + mLose*LosePoint;
		if(mScore < 0)
			mScore = 0;
		String strResult = Integer.toString(mWin) + "," + Integer.toString(mLose) + "," + Integer.toString(mScore);
		
		SharedPreferences sp = getSharedPreferences(mPackageName, MODE_PRIVATE);
	    SharedPreferences.Editor spe = sp.edit();
	    spe.putString(mPackageName, strResult);
	    spe.commit();
		}
		catch(Exception e){}
    }

	/**
	 * Polls shared state every 100 ms from a background thread; the flags and mThreadType it reads
	 * are volatile, so changes from the UI thread are seen on the next poll.
	 */
	class workThread extends Thread
	{
    		
		final int MAX_WAIT = 200;		
		@Override
		public void run()
		{
			
			while(!mbThreadEnd)
			{
				try
				{
					sleep(100);
					// When both confirms are in, a result of 1 sends J_CONFIRM with 0 and -1 sends
					// J_CONFIRM with 1, so the two peers get opposite values. A tie clears the
					// flags and draws new bytes. A decided result moves to GAME_START.
					if( mThreadType == THREAD_FRIST_WH)
					{	// broadcast 체크
	    		    	
				    	if( mAct.mbRecvConfirm && mAct.mbSendConfirm)
				    	{
				    		int result = mAct.checkBlackWhite();
			    			if( result > 0)
					    	{
					    		mbRecvConfirm =  false;
					    		mbSendConfirm =  false;
					    		
					    		mAct.mThreadType = THREAD_GAME_START;
				    			mJniMsg[0] = J_CONFIRM;
				    			mJniMsg[1] = 0;
				    			doneGooPlayMessage(mAct.mJniMsg);
					    	}
					    	else if( result < 0)
					    	{
					    		
					    		mAct.mbRecvConfirm = false;
					    		mAct.mbSendConfirm =  false;
					    		
					    		mAct.mThreadType = THREAD_GAME_START;
				    			mJniMsg[0] = J_CONFIRM;
				    			mJniMsg[1] = 1;
		   			    		doneGooPlayMessage(mAct.mJniMsg);
					    	}
					    	else
					    	{
					    		mbRecvConfirm =  false;
					    		mbSendConfirm =  false;
					    		broadcastBlackWhite();
					    	}
				    	}
					}
			    	else if(mThreadType == THREAD_GAME_START)
			    	{
				    	// Needs both flags set again after the reset above; only then is J_START
				    	// sent and the thread goes idle until mbThreadEnd ends it.
				    	if( mAct.mbRecvConfirm && mAct.mbSendConfirm)
				    	{
					    	mAct.mThreadType = THREAD_NONE;
					    	mAct.mbRecvConfirm = false;
				    		mAct.mbSendConfirm =  false;
				    		
				    		mAct.mJniMsg[0] = J_START;
			    			doneGooPlayMessage(mJniMsg);

				    	}
			    	}
					else if(mThreadType == THREAD_FORMATION)
					{
						// Handled on the next poll whatever the confirm flags are, forwarding the
						// peer's byte 1 from mRecvMsg.
						mAct.mThreadType = THREAD_NONE;
						mJniMsg[0] = J_FORMATION;
						mJniMsg[1] = mRecvMsg[1];
						doneGooPlayMessage(mJniMsg);	
					}
				}
				catch (Exception e) 
				{
					// Any exception, including an interrupt during sleep, resets the type and ends
					// the session, which also ends this loop.
					mAct.mThreadType = THREAD_NONE;	
					mbThreadEnd = true;
				} 
			}
			
			
		}

    }		
	
	/**
	 * Builds a browsable VIEW of the developer page when the settings package exists. Otherwise it
	 * falls back to a plain VIEW intent.
	 */
	public static final Intent shopDeveloperSiteGoogle(Activity activity){
		
	    Intent it;
	    try {
	        // The settings lookup only chooses between two VIEW intents for the same page; the
	        // first also adds CATEGORY_BROWSABLE.
	        ApplicationInfo info = activity.getPackageManager().getApplicationInfo("com.android.settings", 0);
	        if(info.packageName.equals("com.android.settings")){
	            it = new Intent();
	            it.setAction(Intent.ACTION_VIEW);
	            it.addCategory(Intent.CATEGORY_BROWSABLE);
	            Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id="+"YOUR_DEVELOPER_ID");
	            it.setData(uri);
	        }else {
	            Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id="+"YOUR_DEVELOPER_ID");
	            it = new Intent(Intent.ACTION_VIEW, uri);
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	            Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id="+"YOUR_DEVELOPER_ID");
	            it = new Intent(Intent.ACTION_VIEW, uri);
	    }
	    return it;
	}
	/**
	 * Posts to CrossManager's static handler and uses its static activity, so both must be
	 * non-null when the runnable runs.
	 */
	public static void goEvvoliaYouTube()
	{
		CrossManager.handler.post(new Runnable() {
			
			@Override
			public void run() {
				 // Opens the channel in the YouTube app when it is installed. It falls back to any
				 // VIEW handler if the app is missing or cannot take the intent.
				 Intent startLink = CrossManager.activity.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
				 if (startLink != null) {
					 try{
						 Intent intent = new Intent(Intent.ACTION_VIEW);
						 intent.setPackage("com.google.android.youtube");
						 intent.setData(Uri.parse("https://www.youtube.com/user/exampledev"));
						 CrossManager.activity.startActivity(intent);
					 } catch (android.content.ActivityNotFoundException e) {
						 Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/exampledev"));
						 CrossManager.activity.startActivity(myIntent);
					 }
				 }else{
					 Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/exampledev"));
					 CrossManager.activity.startActivity(myIntent);
				 }
				
			}
		});
	}
	
}
