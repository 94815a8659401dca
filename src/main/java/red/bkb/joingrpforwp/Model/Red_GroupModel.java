package red.bkb.joingrpforwp.Model;

/**
 * One group invite link. Gson writes these fields to the saved "userAddedGroup" JSON list and reads
 * them back, so their names are the JSON keys, the same as in the bundled asset.
 */
public class Red_GroupModel {
    private String category;
    private String id;
    private String language;
    private String link;
    private String name;

    public Red_GroupModel(String category, String id, String language, String link, String name) {
        this.category = category;
        this.id = id;
        this.language = language;
        this.link = link;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
