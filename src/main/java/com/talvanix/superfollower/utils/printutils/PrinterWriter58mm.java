package com.talvanix.superfollower.utils.printutils;

/**
 * 58 毫米小票（384 点宽，普通字体一行 32 个半角字符）
 */
public class PrinterWriter58mm extends PrinterWriter {
    private final int width;

    /**
     * @param parting 图片分段高度（点），文字指令用不到
     * @param width   纸宽（毫米）
     */
    public PrinterWriter58mm(int parting, int width) {
        super();
        this.width = width;
    }

    @Override
    protected int getLineWidth() {
        return width * 32 / 58;
    }
}
