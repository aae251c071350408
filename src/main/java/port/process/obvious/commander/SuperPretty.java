package port.process.obvious.commander;

public class SuperPretty {
}
