/*
 * Plain holder for one notification entry, with its source package, title, name, icon bytes and
 * time, read through getters and set through setters.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept;

public class NotificationsModle
{
    /**
     * The list adapter compares this with the app's package name, so it must not be null.
     */
    String pakage;
    String title;
    String name;
    /**
     * Encoded image bytes that the adapter turns back into a bitmap; a null value means no icon is
     * shown.
     */
    byte[] imaBitmap;
    long time;
    public byte[] getImaBitmap() {
        return imaBitmap;
    }

    public void setImaBitmap(byte[] imaBitmap) {
        this.imaBitmap = imaBitmap;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPakage() {
        return pakage;
    }

    public void setPakage(String pakage) {
        this.pakage = pakage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
