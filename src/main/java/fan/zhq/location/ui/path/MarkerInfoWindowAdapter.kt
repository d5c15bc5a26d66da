/*
 * Supplies the map's marker popup: each call to getInfoWindow inflates a fresh custom window that
 * shows the marker's title and snippet.
 */
package fan.zhq.location.ui.path

import android.content.Context
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.braberel.location.R
import lib.common.android.util.ContextHelper

class MarkerInfoWindowAdapter(private val context: Context) : AMap.InfoWindowAdapter {
    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker?): View {
        val view = View.inflate(context, R.layout.amap_custom_info_window, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        // The content width is set to 80% of the screen width, truncated to Int. For example, a
        // 1080 px screen gives 864 px.
        tvContent.layoutParams.width = (ContextHelper.getScreenWidth() * 0.8).toInt()
        tvTitle.text = marker?.title
        tvContent.text = marker?.snippet

        return view
    }
}
