/*
 * Renders each message in the view model's messages list as a MsgItemBinding row. Click listeners
 * are attached once per holder and read the row's current binding values at click time. Agree and
 * refuse pass the message to handleLocationReq, and a tap on the phone text puts the stored number
 * into callPhone for MsgActivity to dial. Binding a row formats the time and looks for a bracketed
 * eleven-digit number in message types 4, 5 and 10. The content is then shown with that number
 * masked.
 */
package fan.zhq.location.ui.msg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fan.zhq.location.databinding.MsgItemBinding
import fan.zhq.location.util.PhoneUtil
import java.text.SimpleDateFormat
import java.util.regex.Pattern

class MsgAdapter(
    private val viewModel: MsgViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = viewModel.messages.value?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            MsgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.agreeText.setOnClickListener {
            viewModel.handleLocationReq(binding.msg!!, true)
        }
        binding.refuseText.setOnClickListener {
            viewModel.handleLocationReq(binding.msg!!, false)
        }
        binding.phoneText.setOnClickListener {
            //点击电话号码，拨打电话
            viewModel.callPhone.value = binding.time
        }
        return MsgItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = viewModel.messages.value!![position]
        (holder as MsgItemViewHolder).binding.msg = msg
        holder.binding.content = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(msg.time)
        // Cleared first because holders are reused; without this, a row with no number would keep
        // the previous row's number.
        holder.binding.time = null
        val phoneNum =
            if (msg.type == 4 || msg.type == 5 || msg.type == 10) {
                //电话号码检测
                val matcher = Pattern.compile("【\\d{11}】").matcher(msg.content)
                if (matcher.find()) {
                    //有电话号码在里面
                    var number = matcher.group()
                    // A match is always 13 characters long. For 【12345678901】 the substring is
                    // 12345678901, which is stored for dialing only if PhoneUtil accepts it, but
                    // is masked in the text either way.
                    if (number.length == 13) {
                        number = number.substring(1, 12)
                        if (PhoneUtil.isValidPhone(number)) holder.binding.time = number
                    }
                    number
                } else null
            } else null
        holder.binding.sent = (msg.type == 1)
        holder.binding.mine = (msg.handled != 0)
        //处理内容里打码隐私的电话号码
        holder.binding.contentText.text = phoneNum?.let {
            msg.content.replace("【$it】", "【${PhoneUtil.maskPhone(it)}】", false)
        } ?: msg.content
        holder.binding.executePendingBindings()
    }

    private class MsgItemViewHolder(val binding: MsgItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
