/*
 * Describes the app's local database for greenDAO's code generator. It has two entities:
 * TokenResponse, with accessToken and tokenType, and AccountDetail, with accountNumber and
 * accountName.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

// The app's greenDAO schema: android.sh runs it with greendao-generator to write the model classes.
public class AppSchema {
    public static void main(String[] args) throws Exception {
        // Schema version 1; the generated classes go into the model package that the rest of the
        // app imports.
        Schema schema = new Schema(1, "com.nornerix.microbanking.model");
        Entity tokenResponse = schema.addEntity("TokenResponse");
        // Adds greenDAO's standard Long primary key named id.
        tokenResponse.addIdProperty();
        tokenResponse.addStringProperty("accessToken");
        tokenResponse.addStringProperty("tokenType");
        Entity accountDetail = schema.addEntity("AccountDetail");
        accountDetail.addIdProperty();
        accountDetail.addStringProperty("accountNumber");
        accountDetail.addStringProperty("accountName");
        // args[0] is the output directory and must be given, or this line throws
        // ArrayIndexOutOfBoundsException.
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
