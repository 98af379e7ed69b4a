// Stands in for the app's own backend server (not a real server's code): real-person (face) and goddess verification.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.google.gson.JsonObject;

/**
 * A user's "isAuthStatus" is "1" once a face photo was uploaded and sent; "goddess" is 0 none, 1
 * under review (a video was sent), 2 verified, 3 failed.
 */
public class Certification {
    public static void register(BackendServer s) {
        s.route("yayuan/app/updateIsAuthStatus/1.0.0", r -> verify(r, "isAuthStatus", "1", "faceUrl", "真人认证已通过"));
        s.route("youyue/upload/uploadGoddessFile/1.0.0", r -> verify(r, "goddess", "1", "goddessVideo", "女神认证已提交，请等待审核"));
    }

    /** Sets field to state when the file the body's imgUrl names has been uploaded, tells the user result; answers the user. */
    private static Object verify(Request r, String field, String state, String fileField, String result) {
        JsonObject user = Store.user(r.str("loginNo"));
        if (user == null || r.str("imgUrl") == null || Qiniu.file(r.str("imgUrl")) == null) {
            return fail(Accounts.FAILED, user == null ? "用户不存在" : "文件未上传");
        }
        user.addProperty(fileField, r.str("imgUrl"));
        user.addProperty(field, state);
        Messages.push(user.get("id").getAsString(), "2", "审核", result);
        // RegisteredBean holds albumUrl and dynamicUrl as text, so the lists stay out of this reply.
        JsonObject registered = Accounts.profile(user);
        registered.remove("albumUrl");
        registered.remove("dynamicUrl");
        return ok(registered);
    }
}
