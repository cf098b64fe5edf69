/*
 * Flat set of post-processing options with one nullable string per process, all null by default.
 * The coloring, printing and washed requests each carry a single instance. Nothing here checks or
 * limits the string values.
 */
package com.talvanix.superfollower.bean.distribute

class SaveTechProcessRequest {
    var processChengdingjiangbian: String? = null   //浆边
    var processChengdingqiebian: String? = null     //切边
    var processDapian: String? = null               //打卷
    var processGuanzhen: String? = null             //卷针
    var processHongpei: String? = null              //烘培
    var processJianliang: String? = null            //检量
    var processPenmo: String? = null                //喷墨
    var processTuizhu: String? = null               //推珠
    var processYusuo: String? = null                //预缩
    var processZhaguang: String? = null             //乍光
    var processPenwu: String? = null                //喷雾
    var processSiguang: String? = null              //丝光
    var processZhongdingjiangbian: String? = null   //中定浆边
    var processZhongdingqiebian: String? = null     //中定切边
    var processShaomao: String? = null              //烧毛
    var processShimao: String? = null
}
