/*
 * Wraps one Plus1Banners, built from the given display-metrics string, for retrieval.
 */
package p;

public class Builder{
	private Plus1Banners p1b;

	public Builder (String di) {
		p1b = new Plus1Banners (di);
	}
	
	public Plus1Banners getBann () {
		return p1b;
	}
}
