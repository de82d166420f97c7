package org.apache.wookie.beans;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * A widget's request for access to an origin, and whether it was granted.
 */
public interface IAccessRequest {

	Object getId();

	String getOrigin();

	void setOrigin(String origin);

	boolean isGranted();

	void setGranted(boolean granted);

	boolean isSubdomains();

	void setSubdomains(boolean subdomains);

	IWidget getWidget();

	void setWidget(IWidget widget);

	/**
	 * True when this request's origin allows the given URI.
	 */
	boolean isAllowed(URI url);

	/**
	 * The access rule shared by the implementations.
	 */
	class Utilities {

		/**
		 * Origin "*" allows any URI. Otherwise the URI must have the origin's scheme and host
		 * (case-insensitive) and port (a missing port being the scheme's default), or with
		 * subdomains a host under the origin's. A null URI, or an origin that is not a URI, allows
		 * nothing.
		 */
		public static boolean isAllowed(IAccessRequest request, URI url) {
			if ("*".equals(request.getOrigin())) {
				return true;
			}
			if (url == null || request.getOrigin() == null) {
				return false;
			}
			URI origin;
			try {
				origin = new URI(request.getOrigin());
			} catch (URISyntaxException e) {
				return false;
			}
			if (url.getScheme() == null || url.getHost() == null || origin.getHost() == null
					|| !url.getScheme().equalsIgnoreCase(origin.getScheme()) || port(url) != port(origin)) {
				return false;
			}
			String host = url.getHost().toLowerCase(Locale.ENGLISH);
			String originHost = origin.getHost().toLowerCase(Locale.ENGLISH);
			return host.equals(originHost) || (request.isSubdomains() && host.endsWith("." + originHost));
		}

		private static int port(URI uri) {
			if (uri.getPort() != -1) {
				return uri.getPort();
			}
			if ("http".equalsIgnoreCase(uri.getScheme())) {
				return 80;
			}
			return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : -1;
		}
	}
}
