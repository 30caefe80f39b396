package com.evdaria.levelcomplete;

/** A body's user data: what it is (tag) and the entity it belongs to. */
public final class UserDataTag {
	public final String tag;
	public final Object owner;

	/**
	 * Neither tag nor owner is checked for null.
	 */
	public UserDataTag(String tag, Object owner) {
		this.tag = tag;
		this.owner = owner;
	}
}
