/*
 * Accumulates printer command bytes and GBK-encoded text in a memory buffer; subclasses only
 * supply the line width that printLine fills. Every writer starts with the init command, so the
 * first chunk drained from it carries that command.
 */
package com.talvanix.superfollower.utils.printutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * ESC/POS 小票指令的写入器：文字按 GBK 编码，取出数据后交给打印机
 */
public abstract class PrinterWriter {
    private static final Charset GBK = Charset.forName("GBK");
    private ByteArrayOutputStream out;

    public PrinterWriter() {
        out = new ByteArrayOutputStream();
        write(0x1B, 0x40); // ESC @ 初始化
    }

    /** 一行可放的字符数（按普通字体的半角字符计） */
    protected abstract int getLineWidth();

    /**
     * Each int is written as its low 8 bits.
     */
    protected void write(int... bytes) {
        for (int b : bytes) out.write(b);
    }

    public void setAlignLeft() {
        write(0x1B, 0x61, 0);
    }

    public void setAlignCenter() {
        write(0x1B, 0x61, 1);
    }

    /** 0 为普通，1、2、3 为宽高各放大到 2、3、4 倍 */
    public void setFontSize(int size) {
        // Clamped to 0–7 and copied into both nibbles so width and height scale together: 1 gives
        // 0x11, and 9 clamps to 0x77.
        int n = Math.max(0, Math.min(7, size));
        write(0x1D, 0x21, (n << 4) | n);
    }

    public void setEmphasizedOn() {
        write(0x1B, 0x45, 1);
    }

    public void setEmphasizedOff() {
        write(0x1B, 0x45, 0);
    }

    public void print(String text) throws IOException {
        // A null text writes nothing.
        if (text != null) out.write(text.getBytes(GBK));
    }

    public void printLineFeed() {
        write(0x0A);
    }

    /** 一整行横线 */
    public void printLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        // As many dashes as getLineWidth() reports, followed by a line feed.
        for (int i = 0; i < getLineWidth(); i++) sb.append('-');
        print(sb.toString());
        printLineFeed();
    }

    /** 走纸并半切 */
    public void feedPaperCutPartial() {
        write(0x1D, 0x56, 66, 0);
    }

    /** 取出已写的数据并清空，之后可继续写 */
    public byte[] getDataAndReset() {
        byte[] data = out.toByteArray();
        // The init command is not written again, so later chunks carry no init.
        out.reset();
        return data;
    }

    /** 取出已写的数据，写入器不再使用 */
    public byte[] getDataAndClose() {
        byte[] data = out.toByteArray();
        // A fresh buffer replaces the old one, so the returned bytes are the only copy left.
        out = new ByteArrayOutputStream();
        return data;
    }
}
