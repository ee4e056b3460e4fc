/*
 * Message categories; SupportMessage stores the lowercased constant name as Group.
 */
package com.syderia.sdk.models;

public enum MessageType 
{
	suggestion,
	criticism,
	comment,
	question,
	report,
	other
}
