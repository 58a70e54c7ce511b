package config

import android.os.Parcelable
import com.drametor.aflclubs.common.domain.entity.navigation.NavigationTab
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** The app's settings (assets/app_config.json): the site's base URL, the navigation tabs, a forced update. */
@Serializable
@Parcelize
data class AppConfig(
    val baseUrl: String,
    val tabs: List<NavigationTab>,
    val forceUpdate: Boolean = false,
) : Parcelable
