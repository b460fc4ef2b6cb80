/*
 * Two process-wide flags, false at start, that any code may set and read.
 */
package cn.fendedex.assistant.service;

/**
 * Whether the user has unseen products or red packets.
 */
public class NoticeState {
    public static boolean hasNewProduct;
    public static boolean hasNewRedpacket;
}
