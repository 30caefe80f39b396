// Stand-in for the Facebook SDK's AppInviteContent and its builder (a_2, whose a is the app link URL).
package com.facebook.share.model;

public final class AppInviteContent {
	public final String applinkUrl;

	public static final class a_2 {
		public String a;
	}

	public AppInviteContent(a_2 builder, byte unused) {
		applinkUrl = builder.a;
	}
}
