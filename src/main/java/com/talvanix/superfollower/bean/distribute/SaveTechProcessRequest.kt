package com.talvanix.superfollower.bean.distribute

class SaveTechProcessRequest {
    private var processChengdingjiangbian: String? = null   //浆边
    private var processChengdingqiebian: String? = null     //切边
    private var processDapian: String? = null               //打卷
    private var processGuanzhen: String? = null             //卷针
    private var processHongpei: String? = null              //烘培
    private var processJianliang: String? = null            //检量
    private var processPenmo: String? = null                //喷墨
    private var processTuizhu: String? = null               //推珠
    private var processYusuo: String? = null                //预缩
    private var processZhaguang: String? = null             //乍光
    private var processPenwu: String? = null                //喷雾
    private var processSiguang: String? = null              //丝光
    private var processZhongdingjiangbian: String? = null   //中定浆边
    private var processZhongdingqiebian: String? = null     //中定切边
    private var processShaomao: String? = null              //烧毛
    private var processShimao: String? = null
}
