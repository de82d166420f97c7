/*
 * One EntityManagerFactory serves two EntityManagers in turn. The first persists all three beans
 * in one transaction and is closed; the second loads them by the ids the originals got on persist,
 * then prints them. The factory is closed last, after the second EntityManager is done.
 */
package examples;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.apache.wookie.beans.jpa.impl.AccessRequestImpl;
import org.apache.wookie.beans.jpa.impl.NameImpl;
import org.apache.wookie.beans.jpa.impl.PreferenceImpl;
import org.apache.wookie.beans.jpa.impl.WidgetImpl;
import org.apache.wookie.beans.jpa.impl.WidgetInstanceImpl;

/**
 * Opens the beans' persistence unit on in-memory Derby, stores a widget with its names, an
 * instance with preferences and a granted access request, then reads them back with a new
 * EntityManager and the ACCESS_REQUESTS named query.
 */
public class BeansExample {

	public static void main(String[] args) {
		Map<String, String> connection = new HashMap<String, String>();
		connection.put("openjpa.ConnectionDriverName", "org.apache.derby.jdbc.EmbeddedDriver");
		// The database name "example" keeps these rows apart from the "beans" database the tests
		// use.
		connection.put("openjpa.ConnectionURL", "jdbc:derby:memory:example;create=true");
		EntityManagerFactory factory = Persistence.createEntityManagerFactory("beans", connection);

		WidgetImpl widget = new WidgetImpl();
		widget.setGuid("http://example.org/clock");
		widget.setNames(Arrays.asList(name("Clock", "en"), name("Horloge", "fr")));
		WidgetInstanceImpl instance = new WidgetInstanceImpl();
		instance.setWidget(widget);
		instance.setUserId("ann");
		instance.setPreferences(Arrays.asList(preference("zone", "UTC"), preference("format", "24h")));
		AccessRequestImpl access = new AccessRequestImpl();
		access.setWidget(widget);
		access.setOrigin("http://example.org");
		access.setGranted(true);
		EntityManager em = factory.createEntityManager();
		em.getTransaction().begin();
		// The widget is persisted before the instance and access request that reference it, all in
		// the same transaction.
		em.persist(widget);
		em.persist(instance);
		em.persist(access);
		em.getTransaction().commit();
		em.close();

		// A new EntityManager has an empty persistence context, so what is printed is loaded from
		// the database.
		em = factory.createEntityManager();
		WidgetImpl storedWidget = em.find(WidgetImpl.class, widget.getId());
		System.out.println("widget " + storedWidget.getGuid());
		for (NameImpl name : storedWidget.getNames()) {
			System.out.println("  name [" + name.getLang() + "] " + name.getName());
		}
		WidgetInstanceImpl storedInstance = em.find(WidgetInstanceImpl.class, instance.getId());
		System.out.println("instance of " + storedInstance.getWidget().getGuid() + " for " + storedInstance.getUserId());
		for (PreferenceImpl preference : storedInstance.getPreferences()) {
			System.out.println("  preference " + preference.getDkey() + " = " + preference.getDvalue());
		}
		// The untyped named query yields plain Objects, hence the cast to AccessRequestImpl for
		// each row.
		for (Object request : em.createNamedQuery("ACCESS_REQUESTS").setParameter("widget", storedWidget).getResultList()) {
			System.out.println("granted access to " + ((AccessRequestImpl) request).getOrigin());
		}
		em.close();
		factory.close();
	}

	/**
	 * Sets both text and language, so each printed name line shows its lang in brackets.
	 */
	private static NameImpl name(String text, String lang) {
		NameImpl name = new NameImpl();
		name.setName(text);
		name.setLang(lang);
		return name;
	}

	private static PreferenceImpl preference(String key, String value) {
		PreferenceImpl preference = new PreferenceImpl();
		preference.setDkey(key);
		preference.setDvalue(value);
		return preference;
	}
}
