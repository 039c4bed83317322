/*
 * Holds one city's name and its 22 and 24 carat values as strings, each with a getter and setter;
 * every field starts null.
 */
package testexternal.gold;

public class MenuDataModel {

	
	String City;
	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	String Carat22;

	public String getCarat22() {
		return Carat22;
	}
	
	public void setCarat22(String carat22) {
		Carat22 = carat22;
	}
	
	String Carat24;

	public String getCarat24() {
		return Carat24;
	}
	public void setCarat24(String carat24) {
		Carat24 = carat24;
    }
}
