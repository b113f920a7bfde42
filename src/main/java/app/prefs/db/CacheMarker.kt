package app.prefs.db

/*
marker interface
 */
interface CacheMarker {

}
