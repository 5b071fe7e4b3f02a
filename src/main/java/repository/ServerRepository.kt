package repository

/** The server list screens' name for the page repository (local and remote data source). */
typealias ServerRepository = app.pages.PageRepository
