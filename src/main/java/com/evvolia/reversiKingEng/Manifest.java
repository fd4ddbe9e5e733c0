/*
 * Holds one constant, the package-qualified C2D_MESSAGE permission name.
 */
package com.evvolia.reversiKingEng;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="com.evvolia.reversiKingEng.permission.C2D_MESSAGE";
    }
}
