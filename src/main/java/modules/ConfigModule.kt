package modules

/** The module of the reader's and the player report's configured values (app.di2.CaseProvider, kinds 1 and 2). */
class ConfigModule
