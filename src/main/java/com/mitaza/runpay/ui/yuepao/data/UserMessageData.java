/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.mitaza.runpay.ui.yuepao.data;

public class UserMessageData {
}
