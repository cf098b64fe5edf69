package com.talvanix.superfollower.utils.printutils;

import net.posprinter.service.PosprinterService;

/**
 * 便携小票机（58 毫米，ESC/POS）的连接服务，绑定后得到 binderTicket；
 * 连接与写入同标签机的 PosprinterService
 */
public class TicketService extends PosprinterService {
}
