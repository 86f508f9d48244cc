package app.model;

public class Payload {
    public String value;
}
