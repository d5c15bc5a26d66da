package fan.zhq.location.widget.label

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * 滚动停止时把最靠近中央的标签对齐到中央
 */
class LabelSnapHelper : LinearSnapHelper()
