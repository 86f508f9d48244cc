package app.model;

public class Reserved {
}
