package com.uzmap.pkg.uzcore.uzmodule;

/** Stand-in for the APICloud engine's description of the app; the project reads none of it. */
public class AppInfo {
}
