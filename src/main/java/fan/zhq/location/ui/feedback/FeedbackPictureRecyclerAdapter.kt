/*
 * Shows each chosen picture plus one trailing add tile, reading the count and the paths from the
 * view model on every bind. The delete icon's tag holds the bound position, and both click
 * handlers read it: the delete icon removes that picture, and a tap on the image asks for a new
 * picture only on the add tile.
 */
package fan.zhq.location.ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import lib.common.android.util.ImageUtil
import com.braberel.location.R

class FeedbackPictureRecyclerAdapter(private val viewModel: FeedbackViewModel) :
    RecyclerView.Adapter<FeedbackPictureRecyclerAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 3 pictures there are 4 items and position 3 is the add tile, whose delete icon is
        // hidden but still takes up its space.
        holder.deleteView.visibility = if (position == viewModel.pictureCount) View.INVISIBLE else View.VISIBLE
        // The tag is reset on every bind so that the listeners, set once in init, act on the
        // holder's current position.
        holder.deleteView.tag = position
        if (position < viewModel.pictureCount) {
            holder.imageView.run {
                // The picture is decoded on the main thread at the image view's layout size each
                // time the item is bound.
                setImageBitmap(ImageUtil.decodeBitmap(viewModel.getPath(position), layoutParams.width, layoutParams.height))
            }
        } else {
            holder.imageView.setImageResource(R.drawable.add)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recyclerview_pic, parent, false))
    }

    override fun getItemCount(): Int {
        // The extra item is the add tile, so with no pictures the list shows just that tile.
        return viewModel.pictureCount + 1
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv)
        val deleteView: ImageView = itemView.findViewById(R.id.ivDel)

        init {
            deleteView.setOnClickListener { viewModel.removePicture(it.tag as Int) }
            imageView.setOnClickListener {
                // A tap on a picture tile does nothing, and only the add tile's tag equals the
                // count.
                if (deleteView.tag as Int == viewModel.pictureCount) {
                    viewModel.requestPicture()
                }
            }
        }
    }
}
