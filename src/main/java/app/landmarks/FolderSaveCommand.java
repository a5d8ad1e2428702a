/*
 * Inserts or replaces one private folder row (type 21) and serializes the same folder as a
 * pipe-separated line. One constructor reads the fields in a fixed order from a token stream; the
 * other builds them from a local folder and sanitizes its text. payload and statements read only
 * final fields, so either can be called any number of times.
 */
package app.landmarks;

public class FolderSaveCommand extends SyncCommand {

    protected final long id;

    protected final long ownerId;

    protected final long parentId;

    protected final long parentOwnerId;

    protected final int visibility;

    protected final int writability;

    protected final String name;

    protected final String comment;

    protected final String desc;

    protected final String keywords;

    protected final String cat;

    protected final String catSub;

    /**
     * Tokens are read in this order: id, owner id, parent id, parent owner id, visibility,
     * writability, name, comment, desc, keywords, cat, cat sub; text fields are kept exactly as
     * read.
     */
    public FolderSaveCommand(TokenReader r) {
        super(21);
        id = r.nextLong();
        ownerId = r.nextLong();
        parentId = r.nextLong();
        parentOwnerId = r.nextLong();
        visibility = r.nextInt();
        writability = r.nextInt();
        name = r.nextString();
        comment = r.nextString();
        desc = r.nextString();
        keywords = r.nextString();
        cat = r.nextString();
        catSub = r.nextString();
    }

    /**
     * The folder key comes from the caller and the parent key from the access range; each text
     * passes through sanitize, so a null becomes "" and no '|' reaches the payload.
     */
    public FolderSaveCommand(long id, long ownerId, LocalAccess in) {
        super(21);
        this.id = id;
        this.ownerId = ownerId;
        parentId = in.getRangeStart();
        parentOwnerId = in.getRangeEnd();
        visibility = in.getLevel().getValue();
        writability = in.getKind().getValue();
        name = sanitize(in.getLabel());
        comment = sanitize(in.getMetadata().getValue("comment"));
        desc = sanitize(in.getMetadataText());
        keywords = sanitize(in.getMetadata().getValue("keywords"));
        // Locally built folders always carry "0" in both category fields.
        cat = "0";
        catSub = "0";
    }

    @Override
    public String payload() {
        // The owner id is not written: for id 5, parent 1 and 2, visibility 0, writability 1, name
        // "A" and empty texts, the result is "21|5|1|2|0|1|A||||0|0".
        final StringBuilder buff = new StringBuilder(Integer.toString(type));
        buff.append('|').append(id);
        buff.append('|').append(parentId);
        buff.append('|').append(parentOwnerId);
        buff.append('|').append(visibility);
        buff.append('|').append(writability);
        buff.append('|').append(name);
        buff.append('|').append(comment);
        buff.append('|').append(desc);
        buff.append('|').append(keywords);
        buff.append('|').append(cat);
        buff.append('|').append(catSub);
        return buff.toString();
    }

    @Override
    public String[] statements() {
        // Ids and flags are written as bare numbers, and the four texts are always quoted with
        // single quotes doubled. cat and cat sub go through bindString, so "0" stays numeric while
        // a non-numeric category is quoted.
        return new String[] {
                bindString(
                        bindString(
                                bindQuoted(
                                        bindQuoted(
                                                bindQuoted(
                                                        bindQuoted(
                                                                bindLong(
                                                                        bindLong(
                                                                                bindLong(
                                                                                        bindLong(
                                                                                                bindLong(
                                                                                                        bindLong(
                                                                                                                "INSERT OR REPLACE INTO ldks_folders_priv ( fld_id, fld_owner_id, fld_parent_id, fld_parent_owner_id, fld_visibility, fld_writability, fld_name, fld_comment, fld_desc, fld_keywords, fld_cat, fld_cat_sub ) VALUES ( %fld_id%, %fld_owner_id%, %fld_parent_id%, %fld_parent_owner_id%, %fld_visibility%, %fld_writability%, %fld_name%, %fld_comment%, %fld_desc%, %fld_keywords%, %fld_cat%, %fld_cat_sub% )",
                                                                                                                "fld_id",
                                                                                                                id),
                                                                                                        "fld_owner_id",
                                                                                                        ownerId),
                                                                                        "fld_parent_id",
                                                                                        parentId),
                                                                                "fld_parent_owner_id",
                                                                                parentOwnerId),
                                                                        "fld_visibility", visibility),
                                                                "fld_writability", writability),
                                                        "fld_name", name), "fld_comment", comment),
                                        "fld_desc", desc), "fld_keywords", keywords), "fld_cat", cat),
                        "fld_cat_sub", catSub) };
    }

}
