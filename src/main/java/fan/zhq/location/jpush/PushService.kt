package fan.zhq.location.jpush

import cn.jpush.android.service.JCommonService

/**
 * 极光推送自定义服务
 */
class PushService : JCommonService()
