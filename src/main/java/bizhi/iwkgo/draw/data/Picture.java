/*
 * An immutable pair of an int id and an image address; the adapters load the address.
 */
package bizhi.iwkgo.draw.data;

/**
 * One picture of the catalogue: its id and the address Glide loads.
 */
public class Picture {

    private final int id;
    private final String img;

    public Picture(int id, String img) {
        this.id = id;
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
