package com.lf.tempcore.tempModule.tempUtils;

/**
 * Memory size units, declared from smallest to largest, so ordinal() follows size order.
 */
public enum ConstUtils$MemoryUnit {
        // 字节
        BYTE,
        // 千字节
        KB,
        // 兆字节
        MB,
        // 十亿字节；
        GB
      }
