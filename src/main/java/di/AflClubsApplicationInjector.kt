package di

/** Injects AflClubsApplication (Hilt_AflClubsApplication sets its fields from [SingletonComponentImpl]). */
interface AflClubsApplicationInjector
