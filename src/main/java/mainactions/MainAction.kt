package mainactions

/** Actions that MainActivity's view model handles. */
sealed interface MainAction

/** A deep link has been handled. */
data object NavigationComplete : MainAction
