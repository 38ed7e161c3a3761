/*
 * Wraps one scan hit: the device, its signal strength, the raw advertisement bytes and a
 * connecting flag that callers set. Equality and hash code use only the device address, so two
 * hits for the same device are equal whatever their rssi or flag.
 */
package com.mitaza.runpay.ui.device.step.model;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的一个蓝牙设备。同一地址视为同一设备（列表用 contains 去重）
 */
public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    public boolean isConnecting = false;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    /** 设备名；系统未缓存名称时取广播包里的完整本地名称（AD type 0x09） */
    public String getName() {
        String name = device.getName();
        if (name == null && scanRecord != null) {
            // Walks the advertisement's structures. Each one begins with a length byte that counts
            // its type byte plus its data, so the next structure starts length + 1 bytes on. A
            // zero length, or a byte above 127 read as negative, ends the walk. For example, [5,
            // 0x09, 'a', 'b', 'c', 'd'] yields "abcd".
            for (int i = 0; i + 1 < scanRecord.length && scanRecord[i] > 0; i += scanRecord[i] + 1) {
                if (scanRecord[i + 1] == 0x09) {
                    return new String(scanRecord, i + 2, scanRecord[i] - 1, java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        return name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchResult)) return false;
        // getAddress is called on both sides, so each result must hold a device; a result with a
        // null device fails here and in hashCode.
        return getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
