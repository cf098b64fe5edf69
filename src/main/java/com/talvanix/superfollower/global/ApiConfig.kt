/*
 * Holds the server endpoints the app calls. It keeps several fixed server roots, a list of those
 * roots for picking one, and one active root, BASE_URL, to which each endpoint adds its path.
 * BASE_URL is chosen once, when the object first initializes: the https root when
 * KeyInterface.isOnline() is true, otherwise a root saved in SPUtils under
 * KeyInterface.KEY_BASE_URL, otherwise BASE_URL_L. Endpoints declared as val are built during that
 * same initialization and keep the root in effect at that moment. The get…() functions that build
 * their string inline read BASE_URL again on every call. No request is sent from here; callers
 * pass these strings to their own network code.
 */
package com.talvanix.superfollower.global

import com.talvanix.superfollower.bean.BaseUrlBean
import com.talvanix.superfollower.top.isNotNull
import com.talvanix.superfollower.utils.SPUtils

object ApiConfig {
    // 各环境服务器地址
    val BASE_URL_C = "http://192.168.0.166:83"
    /**
     * Root used when the build is not online and no saved root passes isNotNull(). It is also the
     * second entry of mList.
     */
    val BASE_URL_L = "http://192.168.0.147:83"
    /**
     * Differs from the other local roots mainly in its port, and it is the fourth entry in mList.
     * No branch of BASE_URL selects it directly, so it becomes active only if it is the value
     * saved in SPUtils.
     */
    val BASE_URL_ME = "http://192.168.0.217:3335"
    val BASE_URL_TEST = "http://test.apphost.example"
    val BASE_URL_W = "https://203.0.113.10"

    /**
     * A complete URL of its own rather than a path added to BASE_URL, so switching environments
     * never changes it. Its parameters are fixed in the query string, so callers send it as is.
     */
    val requestAllProvinceCityArea = "https://restapi.amap.com/v3/config/district?subdistrict=3&key=YOUR_AMAP_KEY"

    val mList: MutableList<BaseUrlBean> = run {
        val list = mutableListOf<BaseUrlBean>()
        // replace removes every occurrence of the text, not just a leading one. This is harmless
        // here because each root contains the scheme only once.
        list.add(BaseUrlBean("张伟", BASE_URL_C.replace("http://", "")))
        list.add(BaseUrlBean("张伟", BASE_URL_L.replace("http://", "")))
        list.add(BaseUrlBean("测试", BASE_URL_TEST.replace("http://", "")))
        list.add(BaseUrlBean("李明", BASE_URL_ME.replace("http://", "")))
        list.add(BaseUrlBean("外网地址", BASE_URL_W.replace("https://", "")))
        // run returns its last expression, so the filled list becomes the value of mList.
        list
    }


    // 线上环境用外网地址, 否则优先使用本地保存的地址
    var BASE_URL: String =
            if (KeyInterface.isOnline()) {
                // The online check is tested first. In that case any root saved in SPUtils is
                // ignored, and the https root always wins.
                BASE_URL_W
            } else
                if (SPUtils.getString(KeyInterface.KEY_BASE_URL).isNotNull()){
                    SPUtils.getString(KeyInterface.KEY_BASE_URL).replace("/superman", "")
                }else{
                    // Last fallback, reached only when the build is not online and the saved value
                    // fails isNotNull().
                    BASE_URL_L
                }


    // 版本检查更新
    val requestCheckVersion = "$BASE_URL/superman/version/get"

    // 账号密码验证
    val checkUser = "$BASE_URL/superman/user/check"

    // 上传七牛云图片获取路径
    val qiniuImg = "$BASE_URL/superman/qiniuImage"

    // 图博查验证
    val checkTofoSubmit = "$BASE_URL/superman/tofoCheck/submit"

    // 客户经理列表
    val requestCustomManagerList = "$BASE_URL/superman/customer/getList"

    // 注册验证码
    val getVarification = "$BASE_URL/superman/user/getValidation"

    // 根据公司ID获取用户
    val getUserByCompany = "$BASE_URL/superman/user/getUserByCompany"

    // 注册
    val registerUser = "$BASE_URL/superman/apply/save"

    // 获取消息列表
    val getMessage = "$BASE_URL/superman/message/get"

    // 上传头像
    val updateHeadView = "$BASE_URL/superman/user/updateHeadPicture"

    // 获取制作数量和生产数量的差值
    val getThrowNum = "$BASE_URL/superman/order/material/getSumEqualNumber"

    // 按类型加载工厂信息
    val requestAllFactory = "$BASE_URL/superman/factory/getByType"

    // 获取订单详情列表
    val getOrderDeatilList = "$BASE_URL/superman/order/getTaskDetail"

    // 获取基本信息详情
    val getOrderDetailBasic = "$BASE_URL/superman/order/getInfoById"

    // 获取材料详情
    val getOrderDetailMaterial = "$BASE_URL/superman/order/material/getInfoById"

    // 获取技术组详情
    val getOrderDetailTech = "$BASE_URL/superman/order/tech/process/returnAllInfo"

    // 获取目的地详情
    val getOrderDetailDestination = "$BASE_URL/superman/order/destination/getDetailById"

    // 签到
    fun getRequestSign() = "$BASE_URL/superman/sign/save"

    // 签到记录
    fun getRequestSignInfo() = "$BASE_URL/superman/sign/getSignListByFollower"


    // 开始跟单
    val requestStartFollow = "$BASE_URL/superman/follower/acceptOrder"

    // 跟单进度总览
    val requestProgressOverview = "$BASE_URL/superman/follower/progressOverview"

    // 获取新任务数量
    val requestNewTaskNumber = "$BASE_URL/superman/follower/newOrderCount"

    // 获取未读消息数量
    val requestUnReadMessageNumber = "$BASE_URL/superman/message/getCountNotRead"

    // 跟单人的跟单列表
    val requestFollowerOrder = "$BASE_URL/superman/follower/getOrderListByFollower"

    // 留言板消息
    val requestMessageBoard = "$BASE_URL/superman/process/message/getByProcessId"

    // 保存开工详情
    @JvmField val requestSaveProcess = "$BASE_URL/superman/process/save"
    fun getRequestSaveProcess() = requestSaveProcess

    // 开工详情
    val requestProcessDetail = "$BASE_URL/superman/process/getByTechId"

    // 获取打印色号
    val requestPrintColorNo = "$BASE_URL/superman/follower/getColorPrintNo"

    // 保存留言
    @JvmField val requestSaveLeaveMsg = "$BASE_URL/superman/process/message/save"
    /**
     * Same field-plus-getter pattern as getRequestSaveProcess(). The returned string stays tied to
     * the root that was active when the object initialized.
     */
    fun getRequestSaveLeaveMsg() = requestSaveLeaveMsg

    // 删除留言
    val requestDeleteMsg = "$BASE_URL/superman/process/message/delete"

    // 开工详情
    val requestDetailInfo = "$BASE_URL/superman/process/getDetailInfo"

    // 更新用户名
    val requestUpdateName = "$BASE_URL/superman/user/updateName"

    // 获取所有状态
    val requestProcessAllStatus = "$BASE_URL/superman/process/getProcessBefore"

    // 删除机台
    @JvmField val requestDeleteProcessById = "$BASE_URL/superman/process/delete"
    /**
     * Another field-plus-getter pair. Like the others, it does not follow later changes to
     * BASE_URL.
     */
    fun getRequestDeleteProcessById() = requestDeleteProcessById

    // 开卡时获取材料列表
    val getMaterialListWhenOpenCard = "$BASE_URL/superman/process/getFactoryStockWhenOpenCard"

    // 工厂/客户仓库入库 ,工厂/客户仓库出库
    val materialWarehousing = "$BASE_URL/superman/process/save/stock"

    // 获取可出的产品列表
    val getDeliverProductList = "$BASE_URL/superman/factory/stock/getShippingList"

    // 获取入库产品列表
    val getMaterialWarehousingList = "$BASE_URL/superman/order/tech/getMaterialList"

    // 送货
    val requestDeliver = "$BASE_URL/superman/process/shipping/save"

    // 获取仓库管理里工厂名字
    val requestStoreManagerFactoryList = "$BASE_URL/superman/factory/stock/getFactoryNamesInFactoryStock"

    // 获取其他工厂仓库详情
    val requestOtherFactoryInfo = "$BASE_URL/superman/factory/stock/getFactoryStockByFactoryId"

    // 我的仓库入库
    val requestMyStoreWarehousing = "$BASE_URL/superman/my/stock/save"

    // 目的地入库
    val requestDestinationWarehousint = "$BASE_URL/superman/process/destination/save"

    // 查询云库全部产品
    val requestCloudStock = "$BASE_URL/superman/factory/stock/getAllCloudStock"

    // 查询产品名称
    val requestDestinationWarehousing = "$BASE_URL/superman/order/destination/getMaterialNameList"

    // 获取工厂对应的出货和入库记录
    val requestRecordWithFactory = "$BASE_URL/superman/factory/stock/log/getFactoryStockLogOneFactory"

    // 获取我的仓库列表
    val requestMineStore = "$BASE_URL/superman/my/stock/get"

    // 获取单位出入库记录
    val requestMineRecord = "$BASE_URL/superman/my/stock/log/getInOut"

    // 获取单位详情
    val requestMineRecordDetail = "$BASE_URL/superman/my/stock/log/getDetail"

    // 查询单位产品详情
    val requestProductDetailNum = "$BASE_URL/superman/my/stock/more/getByMyStockId"

    // 查询工厂记录
    val requestFactoryRecord = "$BASE_URL/superman/factory/stock/log/getByFactoryStockId"

    // 查询工厂下单位产品数量
    val requestFactoryProductNumber = "$BASE_URL/superman/factory/stock/log/getFactoryStockFactoryMainDetail"

    // 获取我的仓库详情
    val requestMineStoreProductNumber = "$BASE_URL/superman/my/stock/more/getByMyStockId"

    // 分页获取仓库详情
    val requestMineStoreProductNumberAndPage = "$BASE_URL/superman/my/stock/more/getByMyStockIdAndPage"

    // 工厂仓库退回我的仓库
    val requestFactoryReturnStore = "$BASE_URL/superman/factory/stock/return"

    // 产品详情
    val requestMineStoreProductDetailDetail = "$BASE_URL/superman/my/stock/more/getById"

    // 更新产品详情信息
    val requestUpdateDetailInfo = "$BASE_URL/superman/my/stock/more/updateDetailInfo"

    // 查找产品
    val requestSearchProduct = "$BASE_URL/superman/stock/getList"

    // 反馈单
    val requestFeedBackList = "$BASE_URL/superman/feedback/findByUserId"

    // 添加反馈单
    val requestFeedBack = "$BASE_URL/superman/feedback/save"

    // 反馈单详情
    val requestFeedBackDetail = "$BASE_URL/superman/feedback/findOne"

    // 开始出货
    val requestStartDeliver = "$BASE_URL/superman/shipping/start"

    // 出货环节调查列表
    val requestShippingProcessSurveyList = "$BASE_URL/superman/shipping/getShippingProduct"

    // 出货环节文件夹
    val requestShippingProcessSurveyFoldList = "$BASE_URL/superman/shipping/getShippingProduct1"

    // 提交出货记录
    val requestCommitShipping = "$BASE_URL/superman/shipping/out"

    // 查询出货库存
    fun getRequestStockList() = "$BASE_URL/superman/shipping/getProcessByOrderId"

    // 完成出货
    @JvmField val requestFinishShipping = "$BASE_URL/superman/shipping/finish"
    /**
     * Returns the string built at initialization, unlike
     * getRequestFinishShippingDeliverToCustomer() below, which rebuilds from BASE_URL on each
     * call. After BASE_URL is reassigned, the two can point at different servers even though they
     * share a root at startup.
     */
    fun getRequestFinishShipping() = requestFinishShipping

    // 完成送货给客户任务
    fun getRequestFinishShippingDeliverToCustomer() = "$BASE_URL/superman/order/finishDestination"

    // 完成技术组任务
    val requestFinishTech = "$BASE_URL/superman/order/tech/finish"

    // 完成目的地任务
    val requestFinishDestination = "$BASE_URL/superman/order/finishDestination"

    // 查询过滤条件
    val requestFilterData = "$BASE_URL/superman/follower/filterCondition"

    // 查询统计数据, 记录
    val requestCountQueryData = "$BASE_URL/superman/follower/statics"

    // 查询订单是否绑定了流程
    val requestCheckProcess = "$BASE_URL/superman/follower/validateProcess"

    // 查询订单是否绑定了技术组
    val requestCheckTech = "$BASE_URL/superman/follower/validateTech"

    // 设置消息已读
    val setMessageHaveRead = "$BASE_URL/superman/message/updateMessageWhetherRead"

    // 上传七牛云图片获取uri
    val requestQiNiuYunImageUri = "$BASE_URL/superman/qiniuImageUrl"

    // 根据目的地ID获取流程
    fun getRequestDetailDestination() = "$BASE_URL/superman/process/getByDestinationId"

    // 查询是否绑定了流程和技术组
    val checkDaYang = BASE_URL + "/superman/process/validateSoSe"

    // 送货
    val requestDeliverGoods = "$BASE_URL/superman/order/shipping/getShippingSpotDeliveryByOrderId"

    // 获取随机缸号
    val requestRandomVatNo = "$BASE_URL/superman/order/shipping/randomVatNo"

    // 订单所有出货记录
    val requestProductShipment = "$BASE_URL/superman/order/shipping/warehouseProductShipment"

    // 提交所有出货记录 ,针对海运
    val requestGenerateSeaShpment = "$BASE_URL/superman/order/shipping/generateSeaShipment"

    // 查询该订单色号
    val requestColorBackgroundList = "$BASE_URL/superman/order/shipping/getTaskColorPrintNo"

    // 包装条码/标签查询
    val requestShippingElectronicCode = "$BASE_URL/superman/order/shipping/getShippingElectronicCode"

    // 提交物流单号证照
    val requestCommitLogisticsImage = "$BASE_URL/superman/order/shipping/saveLogisticsImage"

    // 完成出货任务
    val requestFinishShippingTask = "$BASE_URL/superman/order/shipping/deliveryFinish"

    // 跟单提交直接出货
    val requestDirectShippingment = "$BASE_URL/superman/order/shipping/directShipment"

    // 出货撤回
    val requestCancelOrder = "$BASE_URL/superman/order/shipping/followerWithdrawal"

    // 根据单位ID获取库存信息
    val requestDirectMsgWithVatNo = "$BASE_URL/superman/order/shipping/myStockInfoById"

    // 包装条码生成
    val requestPreviewAll = "$BASE_URL/superman/order/shipping/electronic/code/overview"

    // 跟单直接出货色号列表
    val requesetColorListDirect = "$BASE_URL/superman/order/shipping/followerShipmentColorPrintNo"

    // 跟单批量入库
    val requestBatchWarehousing = "$BASE_URL/superman/myStock/batchMyStockSave"

    // 获取当前所有成品扫描的入库的计数
    val requestTodayCount = "$BASE_URL/superman/process/shipping/getList"

    // 一键将消息设为已读
    val reqeustMsgHaveRead = "$BASE_URL/superman/message/updateWhetherReadByAcceptUserIdAndCategory"

    // 扫描包装条码入库列表
    val requestScanWarehousingList = "$BASE_URL/superman/myStock/scanCodeMyStockMoreList"

    // 包装条码出货列表
    val requestScanShipmentList = "$BASE_URL/superman/my/stock/more/scanCodeDirectShipping"

    // 扫码包装条码确定入库
    val reqeustMakeSureWarehousing = "$BASE_URL/superman/myStock/scanStorage"

    // 按当前计数 从单位库存中提取出该产品的单位, 进行出货
    val requestScanStoreList = "$BASE_URL/superman/myStock/scanCodeSumMyStockMore"

    // 根据唯一码列表更新海运记录
    val requestUpdateByUniqueNoList = "$BASE_URL/superman/seaShipment/updateByUniqueNoList"

    // 获取应拆出的卷号
    val requestMaxSplitVolumeNo = "$BASE_URL/superman/seaShipment/getMaxSplitVolumeNo"

    // 卷号拆分
    val requestSplitVolume = "$BASE_URL/superman/seaShipment/splitVolume"

    // 合卷
    val requestSpellVolume = "$BASE_URL/superman/seaShipment/MergeVolume"

    // 打样列表
    val requestSampleList = "$BASE_URL/superman/sample/getList"

    // 打样颜色汇报
    val requestSampleColorStr = "$BASE_URL/superman/finance/host/getSampleById"

    // 保存工厂仓库产品
    val requestFactoryStockSave = "$BASE_URL/superman/factory/stock/save"

    // 工序工厂列表
    val requestProcessFactoryList = "$BASE_URL/superman/factory/company/getList"

    // 供应商列表
    val requestSupplierList = "$BASE_URL/superman/supplier/getList"

    // 获取工厂仓库产品
    val requestStockGet = "$BASE_URL/superman/factory/stock/get"

    // 仓库变动
    val requestStockChange = "$BASE_URL/superman/factory/stock/change"

    // 根据id获取出货开工卡
    val requestShipping = "$BASE_URL/superman/order/shipping/getById"

    // 获取所有退货单
    val requestReturnProduct = "$BASE_URL/superman/order/returnProductOrderList"

    // 获取退货单详情
    val requestReturnProductList = "$BASE_URL/superman/order/getReturnProductInfo"

    // 更新订单是否到货
    val requestUpdatOrderWhetherArrival = "$BASE_URL/superman/order/updateOrderWhetherArrival"

    // 获取用户详情
    val getUserDetail = "$BASE_URL/superman/user/getById"

    // 获取自定义标签分组列表
    val requestCustomerLabelGrouping = "$BASE_URL/superman/label/customize/getGroupBySize"

    // 根据ID获取自定义标签详情
    val requestCustomerLabelDetail = "$BASE_URL/superman/label/customize/getById"

    // 查询合同号是否存在
    val requestHostContractNumber = "$BASE_URL/superman/contract/getCountByContractNoAndHostNoStatus"

    // 合同列表
    val requestContractList = "$BASE_URL/superman/contract/getList"

    // 退货单生成电子代码
    val requestReturnShippingCode = "$BASE_URL/superman/order/return/shipping/electronic/code/overview"

    // 更换唯一码
    val requestUpdateUnitQueNo = "$BASE_URL/superman/myStock/more/updateUniqueNo"

    // 获取仓库筛选列表
    val requestStoreFilterList = "$BASE_URL/superman/my/stock/getWareHouseList"

    // 设置仓库为默认
    val requestSetWhetherDefault = "$BASE_URL/superman/my/stock/updateWhetherDefault"

    // 获取公司默认仓库
    val requestCompanyDefaultStore = "$BASE_URL/superman/my/stock/getDefaultWarehouseByCompanyId"

    // 获取订单
    val requestGetOrder = "$BASE_URL/superman/order/get"

    // 根据单位获取库存列表
    val requestOrderStockList = "$BASE_URL/superman/order/getByStockList"

    // 获取质量扣款理由列表
    val requestQualityCheckReasonList = "$BASE_URL/superman/quality/getById"

    // 保存质量扣款
    val requestEditDeduction = "$BASE_URL/superman/quality/saveQualityDemand"

    // 获取退货编号
    val requestGetReturnContractNo = "$BASE_URL/superman/my/stock/getReturnContractNo"

    // 删除订单
    val requestOrderDelete = "$BASE_URL/superman/order/delete"

    // 获取调仓编号
    val requestArrangeStoreOrderNo = "$BASE_URL/superman/arrangeOrder/getVatNoByCompany"

    // 获取跟单员工列表
    val requestArrangeOperatorList = "$BASE_URL/superman/arrangeOrder/getFollowerList"

    // 新建或编辑调仓单
    val requestAddEditArrangeStoreTask = "$BASE_URL/superman/arrangeOrder/save"

    // 获取公司下的跟单员
    val requestFollowerList = "$BASE_URL/superman/user/getFollowerByCompany"

    // 转运入库 /superman/arrangeOrder/scanIntoTheWarehouse
    val requestArrangeScanWarehousing = "$BASE_URL/superman/arrangeOrder/scanIntoTheWarehouse"

    // 获取转移任务的库存列表
    val requestSeaShipmentList = "$BASE_URL/superman/arrangeOrder/seaShipment/getList"

    // 删除转仓任务
    val requestDeleteArrangeStore = "$BASE_URL/superman/arrangeOrder/deleteTask"

    // 撤回审核
    val requestWithdrawCheck = "$BASE_URL/superman/arrangeOrder/roundBackReview"

    // 获取转移仓库列表
    val requestArrangeOrderList = "$BASE_URL/superman/arrangeOrder/getList"

    // 提交审核
    val requestSubmitReview = "$BASE_URL/superman/arrangeOrder/submitReview"

    //调仓选择产品保存
    val requestSaveArrangeProduct = "$BASE_URL/superman/arrangeOrder/product/save"

    //调仓选择产品
    val requestAdjustmentModifyProduct = "$BASE_URL/superman/arrangeOrder/getArrangeProductListWhenAdjust"

    //调仓调仓清单
    val requestArrangeOrderDetail = "$BASE_URL/superman/arrangeOrder/stockOrderCompare"

    // 获取打样默认的产品号
    val requestSampleDefaultProductNo = "$BASE_URL/superman/sample/getProductNo"

    // 更新调仓单不足/超出数量
    val requestUpdateArrangeSubtractAndPlus = "$BASE_URL/superman/arrangeOrder/updateArrangeOrderSubtractAndPlus"

    //调仓删除产品
    val requestDeleteArrangeProduct = "$BASE_URL/superman/arrangeOrder/deleteProductByArrangeOrderId"

    // 调仓扫码时删除海运记录
    val requestDeleteSeaScan = "$BASE_URL/superman/arrangeSeaShipment/deleteSeaWhenScan"

    // 调仓取消扫描唯一码
    val requestCancelScan = "$BASE_URL/superman/arrangeOrder/cancelScanUniqueNo"

    // 保存打样
    val requestSaveSample = "$BASE_URL/superman/sample/save"

    // 保存打样类型
    val requestSampleAddType = "$BASE_URL/superman/sampleType/save"

    // 获取所有打样类型
    val requestSampleTypeList = "$BASE_URL/superman/sample/type/getList"

    // 删除打样类型
    val requestSampleDeleteType = "$BASE_URL/superman/sample/type/delete"

    // 调仓转仓保存, /superman/arrangeOrder/updateArrangeStockSeaShipmentStatus
    val requestCompareStore = "$BASE_URL/superman/arrangeOrder/updateArrangeStockSeaShipmentStatus"

    // 获取调仓过程列表
    val requestArrangeProcess = "$BASE_URL/superman/arrangeOrder/getArrangeProcessList"

    // 判断是否是调仓后的产品获取列表
    val requestWhetherProductArrange = "$BASE_URL/superman/arrange/whetherProductArrange"

    // 调整到储区
    val requestMoveStoreArea = "$BASE_URL/superman/my/stock/adjustmentArea"

    // 根据合同号获取单位
    val requestStoreByContract = "$BASE_URL/superman/my/stock/getByContractNo"

    // 根据合同号获取单位对应产品列表
    fun getRequestStoreProductListByContract() = "$BASE_URL/superman/my/stock/more/getByContractNo"

    // 根据合同获取工厂
    val requestFactoryByContract = "$BASE_URL/superman/factory/stock/getListByContractNo"

    // 根据合同获取工厂产品列表
    fun getRequestFactoryProductListByContract() = "$BASE_URL/superman/factory/stock/getMoreByContractNo"

    // 获取直接出货单号
    val requestShippingContractNo = "$BASE_URL/superman/order/shipping/directShippingNo"

    // 合同产品全部出库
    val requestShippingDirect = "$BASE_URL/superman/order/shipping/directShippingOut"

    // 定单列表
    val requestTotalOrderList = "$BASE_URL/superman/orderContract/getList"

    // 合同详情
    val requestContractDetailWithOrderAndPurchase = "$BASE_URL/superman/contract/getContractInfoById"

    //合同生成
    val requestSaveContract = "$BASE_URL/superman/contract/save"

    // 调整合同状态, /superman/orderContract/updateStatus
    val requestEditOrderStatus = "$BASE_URL/superman/orderContract/updateStatus"

    // 获取定单小类型, /superman/orderContract/getCustomizeOrderTypeByCompanyId
    val requestCustomOrderType = "$BASE_URL/superman/orderContract/getCustomizeOrderTypeByCompanyId"

    // 保存小类型标准
    val requestSaveCustomOrderType = "$BASE_URL/superman/orderContract/saveCustomizeOrderType"

    // 删除定单类型
    val requestDeleteCustomOrderType = "$BASE_URL/superman/orderContract/deleteCustomizeOrderType"

    // 获取合同所有的流程列表
    val requestGetProcessByContract = "$BASE_URL/superman/orderContract/getProcessByContract"

    // 合同内流程详情
    val requestOtherOrderProcessDetail = "$BASE_URL/superman/orderContract/getProcessById"

    //开工详情 保存修改
    val requestSaveProcessOtherOrder = "$BASE_URL/superman/orderContract/saveProcessByContract"

    // 查看是否不是合同生成的订单
    val requestWhetherCustomProcess = "$BASE_URL/superman/order/getOrderWhetherCustomize"

    // 定制内容新增
    val requestAddSimpleProcess = "$BASE_URL/superman/follower/process/saveCustomizeProcess"

    // 验证技术组是否存在
    val requestProductWhetherHave = "$BASE_URL/superman/follower/validateTechWhetherHave"

    // 根据唯一码获取海运记录
    val requestProductID = "$BASE_URL/superman/follower/getSeaByUniqueNo"

    // 退出, 删除baseToken
    val requestExiteBaseToken = "$BASE_URL/superman/user/delete/baseToken"

    // 我的仓库根据产品库存出库 /superman/my/stock/getMyStockByProduct
    val requestMyStockByProduct = "$BASE_URL/superman/my/stock/getMyStockByProduct"

    // 工厂仓库根据产品库存出库 /superman/factory/stock/getByProduct
    val requestFactoryStockByProduct = "$BASE_URL/superman/factory/stock/getByProduct"

    // 我的仓库出货指定产品下的颜色, post 产品， 颜色
    val requestStoreProductColors = "$BASE_URL/superman/my/stock/getByProductAndColorPrint"

    // 工厂仓库出货指定产品下的颜色
    val requestStoreProductColorsFactory = "$BASE_URL/superman/factory/stock/getFactoryStockProductByFactoryId"

    // 卷号最大, /superman/my/stock/getMaxVolumeNo
    val requestGetMaxVolumeNo = "$BASE_URL/superman/my/stock/getMaxVolumeNo"

    // 初始化卷号,/superman/my/stock/setInitialVolumeNo
    val requestInitVolumeNo = "$BASE_URL/superman/my/stock/setInitialVolumeNo"

    // 清空最大卷号,/superman/my/stock/deleteMaxVolumeNo
    val requestClearVolumeNo = "$BASE_URL/superman/my/stock/deleteMaxVolumeNo"

    // 编辑打印和卷号状态 /superman/my/stock/updateVolumeNoPrintNoSave
    val requestEditVolumeState = "$BASE_URL/superman/my/stock/updateVolumeNoPrintNoSave"

    // 检查漏号列表, /superman/my/stock/getVolumeListNoPrint
    val requestCheckOmitList = "$BASE_URL/superman/my/stock/getVolumeListNoPrint"

    // 修补漏号, /superman/my/stock/updateVolumeWhetherSelect
    val requestVolumeWhetherRepair = "$BASE_URL/superman/my/stock/updateVolumeWhetherSelect"

    // 通过产品,获取种类, /superman/my/stock/getKindByProduct
    val requestGetKindFromProduct = "$BASE_URL/superman/my/stock/getKindByProduct"

    // 注册验证码
    val getRegisterVarification = "$BASE_URL/superman/validation/code/get"

    // 打样转运
    val requestSaveTransfer = "$BASE_URL/superman/distribution/orderSave"

    // 打样转运列表
    val requestTransferList = "$BASE_URL/superman/distribution/getOrderList"

    // 打样转运详情
    val requestTransferOrderDetail = "$BASE_URL/superman/distribution/getById"

    // 打样转运操作人列表
    val requestTransferOperatorList = "$BASE_URL/superman/distribution/getOperator"

    // 获取仓库和工厂库存
    val requestStoreFactoryStock = "$BASE_URL/superman/distribution/getStockToSample"

    // 直接出货,转仓储列表
    val requestTransferStoreVatList = "$BASE_URL/superman/distribution/getMyStockMoreHaveSea"

    // 工厂仓库打样转运详情获取颜色单号
    val requestStoreFactoryColorPrintNoStock
            = "$BASE_URL/superman/distribution/distributionStockColorPrint"

    // 分页查询工厂下单位产品数量
    val requestFactoryProductNumberBreakPage = "$BASE_URL/superman/factory/stock/log/" +
            "getFactoryStockFactoryMainDetailPage"


    // 生成标签, superman/label/log/save
    val requestLabelNo = "$BASE_URL/superman/label/log/save"

    // 删除用户, /superman/user/delete
    val deleteUser = "$BASE_URL/superman/user/delete"

    // 更改订单地址, /superman/order/updateShippingCustomer
    val requestEditDeliverTaskAddress = "$BASE_URL/superman/order/updateShippingCustomer"

    // 获取所有的工艺, /superman/technology/get
    val requestTechnologyList = "$BASE_URL/superman/technology/get"

    // 保存工艺, /superman/technology/save
    val requestTechnologySave = "$BASE_URL/superman/technology/save"

    // 保存系统默认设置, /superman/sys/cache/save
    val requestSaveSystemDefault = "$BASE_URL/superman/sys/cache/save"

    // 获取系统默认设置, /superman/sys/cache/get
    val requestGetSystemDefault = "$BASE_URL/superman/sys/cache/get"

    // 根据订单ID获取订单详情
    val requestMallOrderDetail = "$BASE_URL/supermanmall/omsOrder/findById"

    // 订单出货, /supermanmall/omsOrder/delivery
    val requestOMSDelivery = "$BASE_URL/supermanmall/omsOrder/delivery"

    // 专供批量送货详情, /superman/shipping/getOrderProcessTableViewByOrderId
    val requestBatchSea = "$BASE_URL/superman/shipping/getOrderProcessTableViewByOrderId"

    // 单位总库存, /superman/my/stock/stockGetTotal
    val requestVatFindPageTotal = "$BASE_URL/superman/my/stock/stockGetTotal"
}
