package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for an invitation to a room. The room stand-in names an invitation by the id of the
 * room it invites to, so a launch intent carries that id alone.
 */
public interface Invitation {}
