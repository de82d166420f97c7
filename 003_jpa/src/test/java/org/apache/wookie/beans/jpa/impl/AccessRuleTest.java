/*
 * Exercises isAllowed on AccessRequestImpl, case by case: the "*" wildcard, case-insensitive
 * scheme and host, default ports, subdomains only when the flag is set, and no access for a null
 * URI or an unparsable origin. request builds a bean with just an origin and a subdomains flag.
 * allows parses its argument with URI.create, so every test URI must be valid syntax.
 */
package org.apache.wookie.beans.jpa.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;

import org.junit.Test;

/**
 * The access rule of a widget's access request.
 */
public class AccessRuleTest {

	private static AccessRequestImpl request(String origin, boolean subdomains) {
		AccessRequestImpl request = new AccessRequestImpl();
		request.setOrigin(origin);
		request.setSubdomains(subdomains);
		return request;
	}

	private static boolean allows(AccessRequestImpl request, String uri) {
		return request.isAllowed(URI.create(uri));
	}

	@Test
	public void wildcardAllowsAnyUri() {
		// The wildcard passes even an ftp URI, with no scheme, host or port check.
		assertTrue(allows(request("*", false), "ftp://anywhere.net/file"));
	}

	@Test
	public void schemeAndHostMustMatchIgnoringCase() {
		AccessRequestImpl request = request("http://Example.org", false);
		assertTrue(allows(request, "HTTP://example.ORG/page"));
		assertFalse(allows(request, "https://example.org/page"));
		assertFalse(allows(request, "http://example.com/page"));
	}

	@Test
	public void missingPortIsTheSchemesDefault() {
		assertTrue(allows(request("http://example.org", false), "http://example.org:80/"));
		assertTrue(allows(request("https://example.org:443", false), "https://example.org/"));
		// 8080 differs from http's default port of 80, so the request is refused.
		assertFalse(allows(request("http://example.org", false), "http://example.org:8080/"));
	}

	@Test
	public void subdomainsOnlyWhenAllowed() {
		assertTrue(allows(request("http://example.org", true), "http://api.example.org/"));
		assertFalse(allows(request("http://example.org", false), "http://api.example.org/"));
		// badexample.org ends with example.org but not with ".example.org", so it is not a
		// subdomain.
		assertFalse(allows(request("http://example.org", true), "http://badexample.org/"));
	}

	@Test
	public void nullUriOrBadOriginAllowsNothing() {
		assertFalse(request("http://example.org", false).isAllowed(null));
		// The spaces make the origin unparsable as a URI, so nothing is allowed.
		assertFalse(allows(request("not an origin", false), "http://example.org/"));
	}
}
