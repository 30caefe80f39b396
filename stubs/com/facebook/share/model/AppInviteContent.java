// Stand-in for the Facebook SDK's AppInviteContent and its builder.
package com.facebook.share.model;

public final class AppInviteContent {
	public final String applinkUrl;

	public static final class Builder {
		private String applinkUrl;

		public Builder setApplinkUrl(String applinkUrl) {
			this.applinkUrl = applinkUrl;
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(this);
		}
	}

	private AppInviteContent(Builder builder) {
		applinkUrl = builder.applinkUrl;
	}
}
