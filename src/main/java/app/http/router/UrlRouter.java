/*
 * Builds a routing table when constructed. It compiles each entry of patternStrings into rules,
 * keeping array order, and maps compiled route patterns to page, search, image and error handlers,
 * with one ErrorHandler instance serving two routes. It also keeps the given Requester in client.
 * The static patterns array is compiled once, at class load.
 */
package app.http.router;

import app.http.client.Requester;
import app.music.StringCrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * This class is primarly responsable for mapping one remote url with the content of each handler.
 */
public class UrlRouter implements Router {
    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
    }

    /**
     * Order matters: the constructor appends these to rules in this sequence.
     */
    public static final String[] patternStrings = {
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),

            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
    };

    /**
     * Compiled during class initialization, so an invalid expression here makes loading UrlRouter
     * fail.
     */
    public static final Pattern[] patterns = {
            Pattern.compile(StringCrypt.decrypt("")),
            Pattern.compile(StringCrypt.decrypt(""))
    };

    public List<Pattern>            rules;   // string rules, strings coverted to regex patterns
    /**
     * Pattern does not override equals, so lookups need the same Pattern instance, and two routes
     * with the same text become separate entries.
     */
    public Map<Pattern, RouteHandler>   handlers;  // this maps handlers with pattern rules
    /**
     * The constructor leaves this map empty.
     */
    public Map<String, NamedHandler> namedHandlers;

    public Requester client;

    public UrlRouter(Requester client) {
        this.rules = new ArrayList<>();
        this.handlers = new HashMap<>();
        this.namedHandlers = new HashMap<>();
        this.client = client;

        Pattern pattern;
        // add it in rules
        for (String rule : patternStrings) {
            // An invalid rule throws PatternSyntaxException out of the constructor.
            pattern = Pattern.compile(rule);
            // Inserting at the current size appends, so rules index i matches patternStrings index
            // i.
            this.rules.add(rules.size(), pattern);
        }

        String    pageRoute = StringCrypt.decrypt("");
        final PageHandler pageHandler = new PageHandler();
        this.handlers.put(Pattern.compile(pageRoute), pageHandler);

        String searchPageRoute = StringCrypt.decrypt("");
        final SearchHandler searchHandler = new SearchHandler();
        this.handlers.put(Pattern.compile(searchPageRoute), searchHandler);

        String imagePageRoute = StringCrypt.decrypt("");
        final ImageHandler imageHandler = new ImageHandler();
        this.handlers.put(Pattern.compile(imagePageRoute), imageHandler);

        // both routes share one error handler
        final ErrorHandler errorHandler = new ErrorHandler();
        String errorRoute = StringCrypt.decrypt("");
        this.handlers.put(Pattern.compile(errorRoute), errorHandler);
        String secondErrorRoute = StringCrypt.decrypt("");
        // The same errorHandler instance is registered a second time, so any state it holds is
        // shared by both routes.
        this.handlers.put(Pattern.compile(secondErrorRoute), errorHandler);
    }


}
