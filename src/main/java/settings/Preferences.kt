package settings

/**
 * The module of the progress sync dispatcher's DAO; the DAO binding reads the database alone, so
 * the module holds nothing.
 */
class Preferences
