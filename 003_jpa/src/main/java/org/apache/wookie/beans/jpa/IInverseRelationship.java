/*
 * Declares one callback that takes an object of type O and updates an inverse relationship with
 * it.
 */
package org.apache.wookie.beans.jpa;

public interface IInverseRelationship<O>{
	
	public void updateInverseRelationship(O object);
	
}
