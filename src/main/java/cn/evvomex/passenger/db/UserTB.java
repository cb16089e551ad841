/*
 * Plain data holder for a user record with ten fields; UserTBDao maps each field to a column of
 * table USER_GDB and rebuilds records from a cursor through the full constructor.
 */
package cn.evvomex.passenger.db;

/**
 * 登录用户（本地只存一个）
 */
public class UserTB {

    /**
     * A null id lets SQLite choose the rowid on insert, and UserTBDao then copies that rowid back
     * through setId.
     */
    private Long id;
    /**
     * A nullable Integer, matching the USER_ID column, which accepts NULL.
     */
    private Integer userId;
    private String tel;
    private String email;
    private String username;
    private String password;
    private String salt;
    private String gender;
    private String score;
    /**
     * A primitive long, so it is never null: it defaults to 0 and UserTBDao always writes it to
     * the NOT NULL REG_TIME column.
     */
    private long regTime;

    public UserTB() {
    }

    /**
     * Parameter order matches the order in which UserTBDao.readEntity passes cursor values, from
     * id at offset 0 to regTime at offset 9, so reordering parameters here breaks that call.
     */
    public UserTB(Long id, Integer userId, String tel, String email, String username, String password, String salt, String gender, String score, long regTime) {
        this.id = id;
        this.userId = userId;
        this.tel = tel;
        this.email = email;
        this.username = username;
        this.password = password;
        this.salt = salt;
        this.gender = gender;
        this.score = score;
        this.regTime = regTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }
}
