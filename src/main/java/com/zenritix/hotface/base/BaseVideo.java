/*
 * Empty interface declaring no members, so implementing it adds nothing.
 */
package com.zenritix.hotface.base;

public interface BaseVideo {
	
}
