/*
 * Creates an instance and calls go from main, printing any thrown exception's stack trace rather
 * than propagating it.
 */
package org.apache.wookie.w3c;

public class DeleteMe {

	public DeleteMe(){}
	
	public void go() throws Exception{
	}
	
    public static void main(String[] args){
    	DeleteMe d = new DeleteMe();
    	try {
			d.go();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
