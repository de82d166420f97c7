/*
 * Tests each bean mapping against a live persistence unit. open builds one EntityManagerFactory
 * for the whole class. Each test stores its beans through store in one committed transaction, then
 * opens a second EntityManager to read them back by id or by query. All tests share one in-memory
 * database, so every query is narrowed by a widget, key or id made in that test, which keeps the
 * counts independent of test order.
 */
package org.apache.wookie.beans.jpa.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the beans, each through the persistence unit on in-memory Derby, every read-back
 * with a new EntityManager.
 */
public class BeansTest {

	/**
	 * Created once in open and closed in close; every EntityManager here comes from it, so all
	 * tests see the same in-memory Derby database while the class runs.
	 */
	private static EntityManagerFactory factory;

	@BeforeClass
	public static void open() {
		// These two properties override the connection settings of the "beans" persistence unit;
		// create=true makes Derby create the in-memory database on first connect instead of
		// failing because it does not exist.
		Map<String, String> connection = new HashMap<String, String>();
		connection.put("openjpa.ConnectionDriverName", "org.apache.derby.jdbc.EmbeddedDriver");
		connection.put("openjpa.ConnectionURL", "jdbc:derby:memory:beans;create=true");
		factory = Persistence.createEntityManagerFactory("beans", connection);
	}

	@AfterClass
	public static void close() {
		factory.close();
	}

	/**
	 * Persists and commits the given beans in one transaction.
	 */
	private static void store(Object... beans) {
		// Beans are persisted in argument order and committed together, so a widget and the rows
		// that refer to it land in one transaction; closing the EntityManager afterwards means
		// later reads cannot come from its persistence context.
		EntityManager em = factory.createEntityManager();
		em.getTransaction().begin();
		for (Object bean : beans) {
			em.persist(bean);
		}
		em.getTransaction().commit();
		em.close();
	}

	private static WidgetImpl widget(String guid) {
		WidgetImpl widget = new WidgetImpl();
		widget.setGuid(guid);
		return widget;
	}

	/**
	 * Sets the scalar fields and one or two children in each collection, so a single store and
	 * find cover the widget's relationships.
	 */
	@Test
	public void widgetIsReadBackWithItsMetadata() {
		WidgetImpl widget = widget("http://example.org/clock");
		widget.setVersion("1.2");
		widget.setHeight(200);
		widget.setWidth(300);
		widget.setPackagePath("/widgets/clock");
		widget.setDefaultLocale("en");
		widget.setUpdateLocation("http://example.org/clock/update");
		widget.setDir("ltr");
		widget.setLang("en");
		NameImpl name = new NameImpl();
		name.setName("Clock");
		name.setShortName("Clk");
		NameImpl french = new NameImpl();
		french.setName("Horloge");
		french.setLang("fr");
		// Two names, one without a language and one in "fr", so the read-back can check both the
		// collection size and a query that picks out the French one.
		widget.setNames(Arrays.asList(name, french));
		DescriptionImpl description = new DescriptionImpl();
		description.setDescription("Tells the time");
		widget.setDescriptions(Arrays.asList(description));
		AuthorImpl author = new AuthorImpl();
		author.setAuthor("Ann");
		author.setEmail("ann@example.org");
		widget.setAuthors(Arrays.asList(author));
		LicenseImpl license = new LicenseImpl();
		license.setText("Apache 2");
		widget.setLicenses(Arrays.asList(license));
		WidgetIconImpl icon = new WidgetIconImpl();
		icon.setSrc("icon.png");
		icon.setHeight(16);
		widget.setWidgetIcons(Arrays.asList(icon));
		StartFileImpl startFile = new StartFileImpl();
		startFile.setUrl("index.html");
		startFile.setCharset("UTF-8");
		widget.setStartFiles(Arrays.asList(startFile));
		PreferenceDefaultImpl preferenceDefault = new PreferenceDefaultImpl();
		preferenceDefault.setPreference("zone");
		preferenceDefault.setValue("UTC");
		preferenceDefault.setReadOnly(true);
		widget.setPreferenceDefaults(Arrays.asList(preferenceDefault));
		ParamImpl param = new ParamImpl();
		param.setParameterName("mode");
		param.setParameterValue("24h");
		// feature.setWidget is never called here, yet the read-back expects the feature's widget
		// link to point at the loaded widget.
		FeatureImpl feature = new FeatureImpl();
		feature.setParams(Arrays.asList(param));
		widget.setFeatures(Arrays.asList(feature));
		widget.setWidgetTypes(Arrays.asList(new WidgetTypeImpl()));
		store(widget);

		// A fresh EntityManager starts with an empty persistence context, so find must load the
		// row rather than return the widget object persisted above.
		EntityManager em = factory.createEntityManager();
		WidgetImpl found = em.find(WidgetImpl.class, widget.getId());
		assertEquals("http://example.org/clock", found.getGuid());
		assertEquals("1.2", found.getVersion());
		// getHeight returns an Integer, so the expected value is boxed too; a bare 200 would make
		// the call ambiguous between the long and Object overloads of assertEquals.
		assertEquals(Integer.valueOf(200), found.getHeight());
		assertEquals(Integer.valueOf(300), found.getWidth());
		assertEquals("/widgets/clock", found.getPackagePath());
		assertEquals("en", found.getDefaultLocale());
		assertEquals("http://example.org/clock/update", found.getUpdateLocation());
		assertEquals("ltr", found.getDir());
		assertEquals(2, found.getNames().size());
		// The JPQL uses the entity name Name and filters on both the owning widget and lang, so of
		// the two stored names only "Horloge" comes back.
		List<NameImpl> names = em.createQuery("SELECT n FROM Name n WHERE n.widget = :widget AND n.lang = 'fr'", NameImpl.class)
				.setParameter("widget", found).getResultList();
		assertEquals("Horloge", names.get(0).getName());
		assertEquals("Tells the time", found.getDescriptions().iterator().next().getDescription());
		assertEquals("ann@example.org", found.getAuthors().iterator().next().getEmail());
		assertEquals("Apache 2", found.getLicenses().iterator().next().getText());
		assertEquals(Integer.valueOf(16), found.getWidgetIcons().iterator().next().getHeight());
		assertEquals("UTF-8", found.getStartFiles().iterator().next().getCharset());
		PreferenceDefaultImpl foundDefault = found.getPreferenceDefaults().iterator().next();
		assertEquals("UTC", foundDefault.getValue());
		assertTrue(foundDefault.isReadOnly());
		FeatureImpl foundFeature = found.getFeatures().iterator().next();
		// assertSame holds because one EntityManager gives a single Java object per row, so the
		// feature's widget is the very instance find returned.
		assertSame(found, foundFeature.getWidget());
		assertEquals("24h", foundFeature.getParams().iterator().next().getParameterValue());
		assertSame(found, found.getWidgetTypes().iterator().next().getWidget());
		em.close();
	}

	private static OAuthTokenImpl oauthToken(WidgetInstanceImpl instance, String accessToken, long expires) {
		OAuthTokenImpl token = new OAuthTokenImpl();
		token.setWidgetInstance(instance);
		token.setAccessToken(accessToken);
		token.setExpires(expires);
		token.setClientId("client");
		token.setAuthzUrl("http://example.org/authorize");
		return token;
	}

	@Test
	public void widgetInstanceKeepsItsPreferencesTokensAndOAuthTokens() {
		WidgetImpl widget = widget("http://example.org/notes");
		WidgetInstanceImpl instance = new WidgetInstanceImpl();
		instance.setWidget(widget);
		instance.setApiKey("key");
		instance.setIdKey("id-key");
		instance.setUserId("bob");
		instance.setSharedDataKey("shared");
		instance.setNonce("nonce");
		instance.setOpensocialToken("token");
		instance.setLang("en");
		instance.setShown(true);
		instance.setLocked(true);
		PreferenceImpl preference = new PreferenceImpl();
		preference.setDkey("colour");
		preference.setDvalue("blue");
		preference.setReadOnly(true);
		instance.setPreferences(Arrays.asList(preference));
		TokenImpl token = new TokenImpl();
		token.setAccessToken("access");
		token.setTokenSecret("secret");
		instance.setTokens(Arrays.asList(token));
		// Expiry values are milliseconds: minus 60000 puts the first token one minute in the past,
		// plus 3600000 puts the second one hour ahead.
		OAuthTokenImpl expired = oauthToken(instance, "old", System.currentTimeMillis() - 60000);
		OAuthTokenImpl valid = oauthToken(instance, "new", System.currentTimeMillis() + 3600000);
		store(widget, instance, expired, valid);

		EntityManager em = factory.createEntityManager();
		WidgetInstanceImpl found = em.find(WidgetInstanceImpl.class, instance.getId());
		assertEquals("http://example.org/notes", ((WidgetImpl) found.getWidget()).getGuid());
		assertEquals("id-key", found.getIdKey());
		assertEquals("bob", found.getUserId());
		assertTrue(found.isShown());
		assertTrue(found.isLocked());
		// hidden and updated were never set, so both are expected to read back false.
		assertFalse(found.isHidden());
		assertFalse(found.isUpdated());
		PreferenceImpl foundPreference = found.getPreferences().iterator().next();
		assertEquals("blue", foundPreference.getDvalue());
		assertTrue(foundPreference.isReadOnly());
		TokenImpl foundToken = found.getTokens().iterator().next();
		assertEquals("secret", foundToken.getTokenSecret());
		assertSame(found, foundToken.getWidgetInstance());
		// ACCESS_TOKEN takes the instance as widgetInstance; both tokens are expected back, the
		// expired one included, so the query does not filter on expiry.
		List<OAuthTokenImpl> tokens = em.createNamedQuery("ACCESS_TOKEN", OAuthTokenImpl.class)
				.setParameter("widgetInstance", found).getResultList();
		assertEquals(2, tokens.size());
		for (OAuthTokenImpl oauth : tokens) {
			// For "old" the left side is true and for "new" it is false, so isExpires() must be
			// true only for the token whose time is already past.
			assertEquals(oauth.getAccessToken().equals("old"), oauth.isExpires());
		}
		em.close();
	}

	private static ParticipantImpl participant(String sharedDataKey, String id, String name) {
		ParticipantImpl participant = new ParticipantImpl();
		participant.setSharedDataKey(sharedDataKey);
		participant.setParticipantId(id);
		participant.setParticipantDisplayName(name);
		participant.setParticipantThumbnailUrl("http://example.org/" + id + ".png");
		return participant;
	}

	@Test
	public void sharedDataIsLinkedToItsWidgetAndParticipantsAreFoundByKey() {
		WidgetImpl widget = widget("http://example.org/chat");
		SharedDataImpl data = new SharedDataImpl();
		data.setSharedDataKey("room");
		data.setDkey("topic");
		data.setDvalue("lunch");
		// The read-back finds this row through s.widget, so the test relies on
		// updateInverseRelationship to set that link.
		data.updateInverseRelationship(widget);
		ParticipantImpl ann = participant("room", "ann", "Ann");
		ParticipantImpl bob = participant("room", "bob", "Bob");
		// Same participant id under key "hall", giving the key filters below a row they must leave
		// out.
		ParticipantImpl elsewhere = participant("hall", "ann", "Ann");
		store(widget, data, ann, bob, elsewhere);

		EntityManager em = factory.createEntityManager();
		List<SharedDataImpl> shared = em.createQuery("SELECT s FROM SharedData s WHERE s.widget = :widget", SharedDataImpl.class)
				.setParameter("widget", em.find(WidgetImpl.class, widget.getId())).getResultList();
		assertEquals(1, shared.size());
		assertEquals("lunch", shared.get(0).getDvalue());
		// With key "room" only the two room participants are expected, not the third stored under
		// "hall".
		assertEquals(2, em.createNamedQuery("PARTICIPANTS").setParameter("sharedDataKey", "room").getResultList().size());
		// PARTICIPANT_VIEWER takes both the key and the user id; the id exists under two keys, and
		// only the "room" row should match.
		List<?> viewer = em.createNamedQuery("PARTICIPANT_VIEWER").setParameter("sharedDataKey", "room")
				.setParameter("userId", "ann").getResultList();
		assertEquals(1, viewer.size());
		assertEquals("Ann", ((ParticipantImpl) viewer.get(0)).getParticipantDisplayName());
		em.close();
	}

	@Test
	public void onlyGrantedAccessRequestsComeBackAndFlagsAreStoredAsText() {
		WidgetImpl widget = widget("http://example.org/weather");
		AccessRequestImpl granted = new AccessRequestImpl();
		granted.setWidget(widget);
		granted.setOrigin("http://example.org");
		granted.setSubdomains(true);
		granted.setGranted(true);
		AccessRequestImpl refused = new AccessRequestImpl();
		refused.setWidget(widget);
		refused.setOrigin("http://example.com");
		refused.setGranted(false);
		store(widget, granted, refused);

		EntityManager em = factory.createEntityManager();
		// Both requests belong to the widget, but the refused one is expected to be absent, hence
		// a size of 1.
		List<AccessRequestImpl> requests = em.createNamedQuery("ACCESS_REQUESTS", AccessRequestImpl.class)
				.setParameter("widget", em.find(WidgetImpl.class, widget.getId())).getResultList();
		assertEquals(1, requests.size());
		AccessRequestImpl found = requests.get(0);
		// The granted origin is example.org with subdomains on, so a URI on api.example.org should
		// pass while example.com should not.
		assertTrue(found.isAllowed(URI.create("http://api.example.org/forecast")));
		assertFalse(found.isAllowed(URI.create("http://example.com/")));
		// A native query reads the raw columns past the entity mapping; both booleans are expected
		// as the text "t", and the refused request's granted column as "f".
		Object[] flags = (Object[]) em.createNativeQuery("SELECT granted, subdomains FROM AccessRequest WHERE id = ?1")
				.setParameter(1, found.getId()).getSingleResult();
		assertEquals("t", flags[0]);
		assertEquals("t", flags[1]);
		assertEquals("f", em.createNativeQuery("SELECT granted FROM AccessRequest WHERE id = ?1")
				.setParameter(1, refused.getId()).getSingleResult());
		em.close();
	}

	@Test
	public void keysWhitelistServicesAndDefaultsAreStoredFoundAndRemoved() {
		WidgetImpl widget = widget("http://example.org/map");
		ApiKeyImpl key = new ApiKeyImpl();
		key.setValue("k-123");
		key.setEmail("owner@example.org");
		WhitelistImpl entry = new WhitelistImpl();
		entry.setfUrl("http://example.org/*");
		WidgetServiceImpl service = new WidgetServiceImpl();
		service.setServiceName("maps");
		WidgetDefaultImpl widgetDefault = new WidgetDefaultImpl();
		widgetDefault.setWidgetContext("maps");
		widgetDefault.setWidget(widget);
		store(widget, key, entry, service, widgetDefault);

		EntityManager em = factory.createEntityManager();
		// The finds and removes run in one transaction, so all four deletions commit together.
		em.getTransaction().begin();
		assertEquals("owner@example.org", em.find(ApiKeyImpl.class, key.getId()).getEmail());
		assertEquals("http://example.org/*", em.find(WhitelistImpl.class, entry.getId()).getfUrl());
		assertEquals("maps", em.find(WidgetServiceImpl.class, service.getId()).getServiceName());
		// WidgetDefaultImpl is looked up by its widget context string, the same "maps" value set
		// before storing, not by a generated id.
		WidgetDefaultImpl foundDefault = em.find(WidgetDefaultImpl.class, "maps");
		assertEquals("http://example.org/map", ((WidgetImpl) foundDefault.getWidget()).getGuid());
		em.remove(em.find(ApiKeyImpl.class, key.getId()));
		em.remove(em.find(WhitelistImpl.class, entry.getId()));
		em.remove(em.find(WidgetServiceImpl.class, service.getId()));
		em.remove(foundDefault);
		em.getTransaction().commit();
		em.close();

		// After the commit, a fresh EntityManager returning null shows each row was deleted in the
		// database, not just detached from the earlier context.
		em = factory.createEntityManager();
		assertNull(em.find(ApiKeyImpl.class, key.getId()));
		assertNull(em.find(WhitelistImpl.class, entry.getId()));
		assertNull(em.find(WidgetServiceImpl.class, service.getId()));
		assertNull(em.find(WidgetDefaultImpl.class, "maps"));
		em.close();
	}

	@Test
	public void criteriaQueryOnTheMetamodelFindsTheRow() {
		ApiKeyImpl first = new ApiKeyImpl();
		first.setValue("first");
		first.setEmail("first@example.org");
		ApiKeyImpl second = new ApiKeyImpl();
		second.setValue("second");
		second.setEmail("second@example.org");
		store(first, second);

		EntityManager em = factory.createEntityManager();
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ApiKeyImpl> query = builder.createQuery(ApiKeyImpl.class);
		Root<ApiKeyImpl> key = query.from(ApiKeyImpl.class);
		// ApiKeyImpl_.value and the fields checked below are static metamodel attributes, which
		// the provider fills in when the factory is created and which stay null otherwise.
		query.where(builder.equal(key.get(ApiKeyImpl_.value), "second"));
		assertNotNull(WidgetImpl_.widgetTypes);
		assertNotNull(WidgetInstanceImpl_.tokens);
		assertNotNull(TokenImpl_.widgetInstance);
		List<ApiKeyImpl> keys = em.createQuery(query).getResultList();
		// Exactly one row: "first" and "second" are both stored, and only "second" matches the
		// where clause.
		assertEquals(1, keys.size());
		assertEquals("second@example.org", keys.get(0).getEmail());
		em.close();
	}
}
