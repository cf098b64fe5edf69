package com.talvanix.superfollower.service

import net.posprinter.service.PosprinterService

/**
 * 第二台标签打印机的服务：与 PosprinterService 相同，另起一个服务实例，因而有自己的 binder（binder2）
 */
class PosprinterService2 : PosprinterService()
