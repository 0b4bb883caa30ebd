/*
 * Holds one saved place: its title, address, coordinates as strings and a byte array, and is
 * Serializable for Java object streams.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.models;

import java.io.Serializable;

public class SavedLocation implements Serializable {

    public String id;
    public String title;
    public String address;
    public String latitude;
    public String longitude;
    public byte[] bytes;

}
