/*
 * Six distinct static Presenter instances, each created once when the class loads and carrying no
 * fields of their own.
 */
package app.cropper.ui;

public final class Sentinels extends Presenter {
    public static final Sentinels instanceA = new Sentinels();
    public static final Sentinels instanceB = new Sentinels();
    public static final Sentinels instanceC = new Sentinels();
    public static final Sentinels instanceD = new Sentinels();
    public static final Sentinels instanceE = new Sentinels();
    public static final Sentinels instanceF = new Sentinels();
}
