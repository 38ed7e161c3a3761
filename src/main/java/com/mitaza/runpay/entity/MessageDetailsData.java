/*
 * An empty entity type that declares no fields, constructors or methods.
 */
package com.mitaza.runpay.entity;

public class MessageDetailsData
{
}
