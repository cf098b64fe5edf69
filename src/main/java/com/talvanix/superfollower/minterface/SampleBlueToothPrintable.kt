package com.talvanix.superfollower.minterface

//蓝牙打印模板
interface SampleBlueToothPrintable
